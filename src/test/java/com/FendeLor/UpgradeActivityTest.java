/*
 * Tests the upgrade shop by reaching it as a player would. openShop ends a battle, taps UPGRADE,
 * keeps the intent the battle started, closes that screen, resets static state with
 * Screen.endProcess() and opens UpgradeActivity from that intent. Taps at fixed pixels then buy
 * items or upgrades. The tests check the Setting fields, the saved preferences and the drawn
 * pixels. The last test carries purchases back into a new battle through the same close, reset and
 * relaunch steps, so only what was saved can reach it.
 */
package com.FendeLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Process;
import android.view.WindowManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UpgradeActivityTest {
	private Screen screen;
	private UpgradeDrawRunning shop;

	@After
	public void stop() throws InterruptedException {
		screen.close();
	}

	/**
	 * Plays a battle that ends with this much money, taps UPGRADE, and starts the upgrade screen
	 * from the intent the battle sent, in a new process.
	 */
	private void openShop(int money) throws InterruptedException {
		screen = new Screen(Screen.launcher(), GameActivity.class);
		DrawRunning game = ((SurfaceAnimationView) screen.view).getThread();
		game.addZombieRate = Integer.MAX_VALUE;
		game.MainRoleDie();
		// Waits for the panel's type 102 part to reach the button row before tapping UPGRADE.
		screen.until(() -> game.animationDraws2.stream().anyMatch(a -> a.type == 102 && a.y == GameUtil.h / 2 + 70));
		// Set after the panel settles, so this is the money the battle saves for the shop.
		Setting.money = money;
		screen.tap(GameUtil.w / 2 + 60, GameUtil.h / 2 + 70);
		Intent next = shadowOf(screen.activity).getNextStartedActivity();
		screen.close();
		// Static state goes back to first values here, so the shop can show only what it loads
		// from the saved preferences.
		Screen.endProcess();
		screen = new Screen(next, UpgradeActivity.class);
		shop = ((UpgradeSurfaceAnimationView) screen.view).getThread();
		screen.frames(2);
	}

	@Test
	public void theShopShowsItsItemsPricesValuesAndMoney() throws InterruptedException {
		openShop(1234);
		float w = GameUtil.w, h = GameUtil.h;
		assertTrue((screen.activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertEquals(1f, GameUtil.beishu, 0);
		assertTrue(screen.shows(R.drawable.left_bg, 1, 100, 300, 0));
		assertTrue(screen.shows(R.drawable.right_bg, 1, 250, 280, 0));
		assertTrue(screen.shows(R.drawable.mainrole2_stand_to_right, 4, 100, 110, 150));
		int[] icons = { R.drawable.icon1, R.drawable.icon2, R.drawable.icon3, R.drawable.icon4, R.drawable.icon5, R.drawable.icon6 };
		for (int i = 0; i < 6; i++) {
			// Items sit in two columns, at x 240 and 380, in rows 80 apart starting at y 50. Item
			// 3 is at (380, 130), and its buy button is 70 to the right, at (450, 130).
			float x = i % 2 == 0 ? 240 : 380, y = 50 + 80 * (i / 2);
			assertTrue(screen.shows(icons[i], 1, x, y, 70));
			assertTrue(screen.shows(R.drawable.btn_buy, 1, x + 70, y, 20));
			// the price, yellow, below the icon
			assertTrue(screen.hasColour(Color.YELLOW, x, y + 20, x + 30, y + 31));
		}
		// the counts of the four items that are bought with money, at the icons' upper right
		for (int i = 0; i < 4; i++) {
			float x = i % 2 == 0 ? 240 : 380, y = 50 + 80 * (i / 2);
			assertTrue(screen.hasColour(Color.WHITE, x + 14, y - 30, x + 24, y - 20));
		}
		// The two upgrade rows, attack at y 210 and life at y 250, each have a white label, a
		// yellow price and an upgrade button at x 160.
		for (float y : new float[] { 210, 250 }) {
			assertTrue(screen.hasColour(Color.WHITE, 60, y - 8, 80, y + 4));
			assertTrue(screen.hasColour(Color.YELLOW, 110, y - 4, 130, y + 4));
			assertTrue(screen.shows(R.drawable.btn_upgrade, 1, 160, y, 30));
		}
		assertTrue(screen.shows(R.drawable.btn_battle, 1, w - 70, h - 30, 50));
		assertTrue(screen.hasColour(Color.YELLOW, 300, h - 45, 340, h - 30));
		// The yellow price text uses its own typeface, not the default.
		assertNotEquals(Typeface.DEFAULT, shop.paint_yellow_20.getTypeface());
		UpgradeSurfaceAnimationView view = (UpgradeSurfaceAnimationView) screen.view;
		view.PlayBgSound();
		assertTrue(view.BigSound.isPlaying() && view.BigSound.isLooping());
	}

	@Test
	public void buyButtonsSellForMoreMoneyThanThePriceAndSave() throws InterruptedException {
		openShop(1000);
		assertEquals(1000, Setting.money);
		// Item 0's buy button at (310, 50) costs 500 and takes 1000 down to 500.
		screen.tap(310, 50);
		assertEquals(500, Setting.money);
		assertEquals(3, Setting.special_attack1_number);
		assertEquals(3, screen.prefs().getInt("special_attack1_number", 0));
		// 500 is not more than the 500 price, so nothing is bought: money must exceed the price.
		screen.tap(310, 50);
		assertEquals(500, Setting.money);
		// Each of these items costs 200: 500 - 200 - 200 = 100.
		screen.tap(310, 130);
		screen.tap(450, 130);
		assertEquals(100, Setting.money);
		assertEquals(1, Setting.xueping_number);
		assertEquals(1, Setting.moping_number);
		// At 100 money the item at (450, 50), priced 800, is not bought. 801 is one more than its
		// price, so it buys and leaves 1.
		screen.tap(450, 50);
		assertEquals(2, Setting.special_attack2_number);
		assertEquals(100, screen.prefs().getInt("money", 0));
		Setting.money = 801;
		screen.tap(450, 50);
		assertEquals(1, Setting.money);
		assertEquals(3, screen.prefs().getInt("special_attack2_number", 0));
	}

	@Test
	public void upgradesClimbTheirLaddersToMaxAndSave() throws InterruptedException {
		openShop(200);
		// 200 money does not exceed the first attack upgrade's price of 200, so the damage stays
		// 5.
		screen.tap(160, 210);
		assertEquals(5, Setting.attack_damage);
		Setting.money = 100000;
		// Once an upgrade shows "MAX", further taps change neither the value nor the money.
		int[] damage = { 10, 20, 35, 50, 80, 80 }, life = { 40, 60, 90, 130, 180, 180 };
		String[] damagePrice = { "500", "2000", "5000", "10000", "MAX", "MAX" };
		String[] lifePrice = { "800", "3000", "6000", "12000", "MAX", "MAX" };
		for (int i = 0; i < 6; i++) {
			screen.tap(160, 210);
			screen.tap(160, 250);
			assertEquals(damage[i], Setting.attack_damage);
			assertEquals(damagePrice[i], Setting.attack_damage_nextlevel_money);
			assertEquals(life[i], Setting.life);
			assertEquals(lifePrice[i], Setting.life_nextlevel_money);
		}
		// Attack costs 200 + 500 + 2000 + 5000 + 10000 = 17700, and life costs 200 + 800 + 3000 +
		// 6000 + 12000 = 22000.
		assertEquals(100000 - 17700 - 22000, Setting.money);
		SharedPreferences saved = screen.prefs();
		assertEquals(80, saved.getInt("attack_damage", 0));
		assertEquals(180, saved.getInt("life", 0));
		assertEquals("MAX", saved.getString("life_nextlevel_money", ""));
	}

	@Test
	public void battleSavesStartsTheBattleAndEndsTheProcess() throws InterruptedException {
		openShop(500);
		// Opening the shop already recorded a killed process, so that record is cleared before
		// checking the BATTLE tap.
		ShadowProcess.clearKilledProcesses();
		Setting.money = 77;
		// BATTLE sits at the lower right, and money set just before the tap is what gets saved.
		screen.tap(GameUtil.w - 70, GameUtil.h - 30);
		assertEquals(77, screen.prefs().getInt("money", 0));
		Intent next = shadowOf(screen.activity).getNextStartedActivity();
		assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		assertFalse(shop.running);
	}

	@Test
	public void whatTheShopBoughtIsWhatTheNextBattleLoads() throws InterruptedException {
		openShop(2000);
		screen.tap(310, 50);
		screen.tap(310, 130);
		screen.tap(160, 210);
		screen.tap(160, 250);
		screen.tap(GameUtil.w - 70, GameUtil.h - 30);
		Intent next = shadowOf(screen.activity).getNextStartedActivity();
		screen.close();
		Screen.endProcess();
		screen = new Screen(next, GameActivity.class);
		DrawRunning game = ((SurfaceAnimationView) screen.view).getThread();
		// 2000 minus 500 for the first item, 200 for the item at (310, 130) and 200 for each of
		// the two upgrades leaves 900.
		assertEquals(2000 - 500 - 200 - 200 - 200, game.money);
		assertEquals(10, game.mainAttackDamage);
		assertEquals(40, game.mainRoleLife);
		// The health bar starts at the upgraded life of 40.
		assertEquals(40, game.xuetiao_wukuang.getWidth());
		assertEquals(3, Setting.special_attack1_number);
		assertEquals(1, Setting.xueping_number);
	}
}
