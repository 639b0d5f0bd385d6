/*
 * Drives the battle screen through Screen under Robolectric. Each test launches GameActivity,
 * takes the DrawRunning loop from its SurfaceAnimationView, and then waits for frames, taps screen
 * pixels or changes the game while the loop runs on its own thread. Public fields of the loop are
 * read and set directly. The lists it keeps private are copied by reflection under the same lock
 * that Screen.between() takes. Most tests set addZombieRate to Integer.MAX_VALUE and then place
 * their own enemies with enemy(). Money and item counts are checked in the static Setting fields
 * and in the preferences Screen.prefs() opens.
 */
package com.FendeLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;

/**
 * Native graphics mode makes the Canvas the loop draws on paint real pixels into Screen's bitmap,
 * which shows() and hasColour() then read.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameActivityTest {
	/**
	 * A new one is built for each test in start(), and stop() closes it, joining the draw thread
	 * so no loop outlives its test.
	 */
	private Screen screen;
	/**
	 * The loop behind the view, reached through getThread(); its private lists are read through
	 * list().
	 */
	private DrawRunning game;
	/**
	 * The hero's x. enemy() places enemies at offsets from it: with w at 470, middle is 235, so dx
	 * 70 gives x 305.
	 */
	private float middle;

	@Before
	public void start() {
		// Starts from the package's launch intent, so the first test also checks that launching
		// the package opens GameActivity.
		screen = new Screen(Screen.launcher(), GameActivity.class);
		game = ((SurfaceAnimationView) screen.view).getThread();
		middle = GameUtil.w / 2;
	}

	@After
	public void stop() throws InterruptedException {
		screen.close();
	}

	@Test
	public void launcherStartsTheBattleAndItsLoopDrawsFrames() throws InterruptedException {
		assertEquals(GameActivity.class.getName(), screen.activity.getIntent().getComponent().getClassName());
		assertTrue((screen.activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertSame(screen.view, screen.activity.findViewById(R.id.demoView));
		// These sizes fix the pixel coordinates that every shows() and hasColour() check below
		// relies on.
		assertEquals(470f, GameUtil.w, 0);
		assertEquals(1f, GameUtil.beishu, 0);
		assertTrue(((GameActivity) screen.activity).isCanShowAd);
		MediaPlayer music = ((SurfaceAnimationView) screen.view).BigSound;
		assertTrue(music.isPlaying() && music.isLooping());
		screen.frames(5);
		assertTrue(game.running);
		assertNotSame(Thread.currentThread(), screen.drawThread);
		// Any value other than 0 (fully transparent black) means the loop has drawn something at
		// this pixel.
		assertNotEquals(0, screen.pixel(10, 300));
		// leaving and coming back releases the old player and plays a new one
		screen.close();
		// close() calls surfaceDestroyed and joins the draw thread, and the player's shadow state
		// END shows it was released.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
		// Hands the same view a fresh surface through surfaceCreated, as happens when the screen
		// comes back.
		screen.open();
		MediaPlayer again = ((SurfaceAnimationView) screen.view).BigSound;
		assertTrue(again != music && again.isPlaying());
		screen.frames(2);
	}

	@Test
	public void aFrameShowsTheBattleAndItsControls() {
		screen.frames(3);
		float w = GameUtil.w, h = GameUtil.h;
		// A height of 0 makes shows() sample exactly at (x, y). The background may be any of
		// three, so any match passes.
		assertTrue(screen.shows(R.drawable.gamebg, 1, 10, 300, 0) || screen.shows(R.drawable.gamebg2, 1, 10, 300, 0)
				|| screen.shows(R.drawable.gamebg3, 1, 10, 300, 0));
		// The stand art holds four frames side by side, so the art is sampled in the middle of its
		// first frame. A height of 150 samples the screen at y = h / 2 - 30.
		assertTrue(screen.shows(R.drawable.mainrole2_stand_to_right, 4, middle, h / 2, 150));
		assertTrue(screen.shows(R.drawable.xuetiao_wubian, 1, 100, 51, 12));
		assertTrue(screen.shows(R.drawable.nengliangtiao_wukuang, 1, 120, 61, 6));
		assertTrue(screen.shows(R.drawable.touxiang2, 1, 200, 50, 60));
		// hasColour accepts a pixel whose summed red, green and blue distance from the colour is
		// under 24, which lets anti-aliased text strokes match.
		assertTrue(screen.hasColour(Color.YELLOW, 320, 30, 340, 46));
		assertTrue(screen.shows(R.drawable.gold, 4, 300, 40, 20));
		assertTrue(screen.shows(R.drawable.btn_attack1_to_right, 1, w - 70, 200, 100));
		assertTrue(screen.shows(R.drawable.btn_attack1_to_left, 1, 70, 200, 100));
		assertTrue(screen.shows(R.drawable.btn_attack3_to_right, 1, w - 50, 100, 70));
		assertTrue(screen.shows(R.drawable.btn_attack3_to_left, 1, 50, 100, 70));
		assertTrue(screen.shows(R.drawable.btn_attack2, 1, w - 30, h - 30, 60));
		assertTrue(screen.shows(R.drawable.btn_add_mana, 1, w - 160, h - 25, 50));
		assertTrue(screen.shows(R.drawable.btn_add_life, 1, w - 100, h - 25, 50));
		// the special counts and the potion counts, white, at the lower right of their buttons
		assertTrue(screen.hasColour(Color.WHITE, w - 40, 112, w - 28, 123));
		assertTrue(screen.hasColour(Color.WHITE, 60, 112, 72, 123));
		assertTrue(screen.hasColour(Color.WHITE, w - 20, h - 25, w - 8, h - 14));
		assertTrue(screen.hasColour(Color.WHITE, w - 150, h - 20, w - 138, h - 9));
		assertTrue(screen.hasColour(Color.WHITE, w - 90, h - 20, w - 78, h - 9));
	}

	@Test
	public void enemiesWalkInFromAnEdgeAndEachHitCostsTheHeroTenLife() {
		// Two enemies from the loop's own spawning are needed first. Only then is addZombieRate
		// raised and the first of them measured.
		screen.until(() -> game.enemyNumber == 2);
		game.addZombieRate = Integer.MAX_VALUE;
		EnemyAnimationDraw walker = enemies().get(0);
		float start = Math.abs(walker.x - middle);
		// A type 3 enemy starts left of the screen and a type 4 right of it, and either one may
		// come first.
		assertTrue(walker.type == 3 && walker.x < 0 || walker.type == 4 && walker.x > GameUtil.w);
		screen.frames(5);
		assertTrue(Math.abs(walker.x - middle) < start);
		// The health bar's bitmap width follows the life one pixel per point, so at life 20 it is
		// 20 pixels wide.
		screen.until(() -> game.mainRoleLife == 20);
		assertEquals(20, game.xuetiao_wukuang.getWidth());
		screen.until(() -> screen.shows(R.drawable.mainrole2_dead_to_right, 2, middle, GameUtil.h / 2, 150)
				|| screen.shows(R.drawable.mainrole2_dead_to_left, 2, middle, GameUtil.h / 2, 150));
		// spawns come from both edges
		List<Float> sides = new ArrayList<>();
		// All sixteen spawns are added and read inside one between() call, so the loop draws no
		// frame in between. allMatch over sides.add, which returns true, just collects every x.
		screen.between(() -> {
			for (int i = 0; i < 16; i++) {
				game.addRandomEnemy();
			}
			return this.<EnemyAnimationDraw>list("enemyBuffers").stream().allMatch(e -> sides.add(e.x));
		});
		// Spawns appear 60 pixels past an edge: x -60, or w + 60, which is 530 when w is 470.
		assertTrue(sides.contains(-60f) && sides.contains(GameUtil.w + 60));
	}

	@Test
	public void everyTwentySpawnsTheLevelRisesAndLevelsThreeAndFiveBringNewArt() {
		game.addZombieRate = Integer.MAX_VALUE;
		Bitmap[] zombie1 = game.enemy1_walk_to_rightBitmap;
		// Forty spawns at twenty per level take the level from 1 to 3.
		spawn(40);
		assertEquals(3, game.nowLevel);
		assertEquals(0.7f, game.baseSpeed, 1e-5);
		assertNotSame(zombie1, game.enemy1_walk_to_rightBitmap);
		// At level 3 enemy 1's walking art is replaced and enemy 2 walks in 8 frames. Level 5
		// gives it 9.
		assertEquals(8, game.enemy2_walk_to_rightBitmap.length);
		spawn(40);
		assertEquals(5, game.nowLevel);
		assertEquals(9, game.enemy2_walk_to_rightBitmap.length);
	}

	@Test
	public void aSwingKillsTheEnemyInReachWhoseCoinPaysIntoTheSavedMoney() {
		game.addZombieRate = Integer.MAX_VALUE;
		// Life 5 is exactly what one swing takes off (100 becomes 95 in the next test), so a
		// single hit leaves this enemy at 0.
		EnemyAnimationDraw enemy = enemy(50, 2, 5, 5);
		// Type 99 with life 0 is a coin: it starts on the 'done' art with 50 ms frames and is
		// worth 10. At dx 30 it is also within the swing's reach.
		enemy(30, 99, 0, 10);
		screen.frames(1);
		// The right attack button. The frame before it ensures the placed enemies are already in
		// the game.
		screen.tap(GameUtil.w - 70, 200);
		screen.until(() -> enemy.isHurted);
		assertEquals(0, enemy.enemy_life, 0);
		// a coin in reach is not hit: it still pays
		screen.until(() -> game.money == 15);
		// 15 is the killed enemy's value 5 plus the coin's 10, and the same total reaches the
		// game, Setting and the saved "money".
		assertEquals(15, Setting.money);
		assertEquals(15, screen.prefs().getInt("money", 0));
	}

	@Test
	public void aSwingReachesEightyOnItsOwnSideAndKnocksTheEnemyBack() {
		game.addZombieRate = Integer.MAX_VALUE;
		// Three enemies: 70 to the right, within the 80-pixel reach; 90 to the right, beyond it;
		// and 70 to the left, behind the hero.
		EnemyAnimationDraw inReach = enemy(70, 4, 100, 1), beyond = enemy(90, 4, 100, 1), behind = enemy(-70, 3, 100, 1);
		screen.frames(1);
		screen.tap(GameUtil.w - 70, 200);
		screen.until(() -> inReach.isHurted);
		assertEquals(95, inReach.enemy_life, 0);
		// Type 8 is the knocked-back state. That enemy must end at least 30 pixels farther right
		// than where the hit found it.
		screen.until(() -> enemies().stream().anyMatch(e -> e.type == 8));
		EnemyAnimationDraw knocked = enemies().stream().filter(e -> e.type == 8).findFirst().get();
		assertTrue(knocked.x >= inReach.x + 30);
		// The left swing is tapped only once the hero's animation is back at type 1.
		screen.until(() -> heroType() == 1);
		assertFalse(beyond.isHurted || behind.isHurted);
		screen.tap(70, 200);
		screen.until(() -> behind.isHurted);
		assertEquals(95, behind.enemy_life, 0);
	}

	@Test
	public void eachCoinPaysItsValueOnceAndAValueWithoutALabelPaysNothing() {
		game.addZombieRate = Integer.MAX_VALUE;
		for (int value : new int[] { 1, 5, 10, 20, 50, 3 }) {
			// Each coin stands 200 - value left of the hero, so no two overlap. The paid values
			// give 1 + 5 + 10 + 20 + 50 = 86, and the coin worth 3 adds nothing.
			enemy(-200 + value, 99, 0, value);
		}
		screen.until(() -> game.money == 86);
		// After every coin is gone the money is still 86, so no coin paid twice.
		screen.until(() -> enemies().isEmpty());
		assertEquals(86, game.money);
	}

	@Test
	public void theGunSpecialUsesOneChargeAndItsBulletHurtsEveryEnemyItPasses() {
		game.addZombieRate = Integer.MAX_VALUE;
		EnemyAnimationDraw near = enemy(120, 4, 100, 1), far = enemy(200, 4, 100, 1), left = enemy(-150, 3, 100, 1);
		screen.tap(GameUtil.w - 50, 100);
		screen.frames(1);
		// After this second tap, one charge fewer than before is left.
		screen.tap(GameUtil.w - 50, 100);
		assertEquals(1, Setting.special_attack1_number);
		screen.until(() -> near.isHurted && far.isHurted);
		// The bullet takes 10 from every enemy it passes on its side, near or far: 100 becomes 90.
		assertEquals(90, near.enemy_life, 0);
		assertEquals(90, far.enemy_life, 0);
		assertFalse(left.isHurted);
		screen.until(() -> heroType() == 1);
		// The left gun button takes the last charge and fires the other way.
		screen.tap(50, 100);
		assertEquals(0, Setting.special_attack1_number);
		screen.until(() -> left.isHurted);
		assertEquals(90, left.enemy_life, 0);
	}

	@Test
	public void theScreenWideSpecialUsesOneChargeAndKillsEveryEnemy() {
		game.addZombieRate = Integer.MAX_VALUE;
		EnemyAnimationDraw left = enemy(-150, 3, 100, 1), right = enemy(150, 4, 100, 5);
		// The screen-wide special's button uses one charge at once.
		screen.tap(GameUtil.w - 30, GameUtil.h - 30);
		assertEquals(1, Setting.special_attack2_number);
		// a coin and an enemy being knocked back when the blast comes still pay
		screen.until(() -> this.<MainRoleAnimationDraw>list("mainRoleAnimationDraws").stream().anyMatch(a -> a.type == 7 && a.step >= 19));
		enemy(100, 99, 0, 10);
		enemy(200, 8, 100, 20);
		screen.until(() -> left.enemy_life == 0 && right.enemy_life == 0);
		// 36 is 1 + 5 from the two killed enemies plus the 10 and 20 added during the blast.
		screen.until(() -> game.money == 36);
	}

	@Test
	public void withNoChargesLeftTheSpecialsDoNothing() {
		game.addZombieRate = Integer.MAX_VALUE;
		Setting.special_attack1_number = 0;
		Setting.special_attack2_number = 0;
		screen.tap(GameUtil.w - 50, 100);
		screen.tap(50, 100);
		screen.tap(GameUtil.w - 30, GameUtil.h - 30);
		screen.frames(3);
		// With no charges, none of the three taps leaves stand type 1.
		assertEquals(1, heroType());
		assertEquals(0, Setting.special_attack1_number + Setting.special_attack2_number);
	}

	@Test
	public void atNoLifeTheGameStopsShowsGameOverSavesAndShowsEveryFifthAd() {
		game.addZombieRate = Integer.MAX_VALUE;
		// A type 1 enemy standing 50 to the left brings the hero from 20 to 10 and then to 0. The
		// game is not stopped after the first hit.
		game.mainRoleLife = 20;
		enemy(-50, 1, 100, 1);
		screen.until(() -> game.mainRoleLife == 10);
		assertFalse(game.isStop);
		screen.until(() -> game.isStop);
		assertEquals(0, game.mainRoleLife);
		assertTrue(shadowOf(game.soundPool).wasResourcePlayed(R.raw.main_role_die));
		// The game-over panel is ready once its type 101 part reaches y h / 2 + 70, the row where
		// its buttons are tapped.
		screen.until(() -> panelSettled());
		assertTrue(screen.hasColour(Color.WHITE, middle - 80, 40, middle + 80, 62));
		// Runs what the game posted to the main thread, where the save and the ad call happen.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(screen.prefs().contains("money"));
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
		// With ten game overs in all, show() has logged twice.
		for (int i = 0; i < 9; i++) {
			game.setState(1, "");
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(2, ShadowLog.getLogsForTag("InterstitialAd").size());
	}

	@Test
	public void retryStartsANewGameAtLevelOneWithTheLifeOfSetting() {
		game.addZombieRate = Integer.MAX_VALUE;
		enemy(-50, 1, 100, 1);
		// Set before dying, so the retry below has to reset the level to 1.
		game.nowLevel = 2;
		game.MainRoleDie();
		// Set after death, so the new game must read the life from Setting at the time of the
		// retry.
		Setting.life = 40;
		screen.until(() -> panelSettled());
		// RETRY sits 60 left of centre on the panel's row.
		screen.tap(middle - 60, GameUtil.h / 2 + 70);
		assertFalse(game.isStop);
		assertEquals(1, game.nowLevel);
		assertEquals(40, game.mainRoleLife);
		// Enemies and the panel parts of types 99 to 102 are all removed once the new game has
		// run.
		screen.until(() -> enemies().isEmpty() && game.animationDraws2.stream().noneMatch(a -> a.type >= 99 && a.type <= 102));
		assertEquals(40, game.xuetiao_wukuang.getWidth());
	}

	@Test
	public void upgradeSavesStartsTheUpgradeScreenAndEndsTheProcess() {
		game.MainRoleDie();
		screen.until(() -> panelSettled());
		Setting.money = 321;
		// UPGRADE sits 60 right of centre. Money set just before the tap is what ends up saved.
		screen.tap(middle + 60, GameUtil.h / 2 + 70);
		assertEquals(321, screen.prefs().getInt("money", 0));
		Intent next = shadowOf(screen.activity).getNextStartedActivity();
		assertEquals(UpgradeActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		assertFalse(game.running);
	}

	@Test
	public void backAsksWhetherToQuitShowsTheAdAndExitEndsTheProcess() {
		// Back is delivered as a down event and an up event. The dialog appears and the activity
		// keeps running.
		screen.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		screen.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(screen.activity.isFinishing());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Do You Want Quit Now", shadowOf(dialog).getTitle().toString());
		assertEquals("No", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		// Asking whether to quit shows the ad once.
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		// The negative button, labelled "Exit", ends the process.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Exit", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	/** An enemy of the given state at dx from the hero, standing still, in enemy 1's art. */
	private EnemyAnimationDraw enemy(float dx, int type, float life, int value) {
		// An enemy right of the hero faces left, so it uses the to-left art, and the reverse on
		// the left.
		boolean right = dx > 0;
		Bitmap[] walk = right ? game.enemy1_walk_to_leftBitmap : game.enemy1_walk_to_rightBitmap;
		Bitmap[] wait = right ? game.enemy1_wait_to_leftBitmap : game.enemy1_wait_to_rightBitmap;
		Bitmap[] attack = right ? game.enemy1_attack_to_leftBitmap : game.enemy1_attack_to_rightBitmap;
		Bitmap[] die = right ? game.enemy1_die_to_leftBitmap : game.enemy1_die_to_rightBitmap;
		Bitmap[] done = right ? game.enemy1_done_to_leftBitmap : game.enemy1_done_to_rightBitmap;
		// The first frames follow the type: 'done' art for a coin (99), waiting art for types up
		// to 2, dying art for 8, and walking art for all others.
		Bitmap[] first = type == 99 ? done : type <= 2 ? wait : type == 8 ? die : walk;
		// The fifth argument is true only for types above 2 other than 8. The enemy stands 20
		// below the screen's middle.
		EnemyAnimationDraw enemy = new EnemyAnimationDraw(middle + dx, GameUtil.h / 2 + 20, first, type == 99 ? 50L : 100L,
				type > 2 && type != 8, type, 0f, life, value, walk, wait, attack, die, done);
		screen.between(() -> {
			game.addEnemyRoleAnimationDraw(enemy);
			return true;
		});
		return enemy;
	}

	private void spawn(int n) {
		screen.between(() -> {
			for (int i = 0; i < n; i++) {
				game.addRandomEnemy();
			}
			return true;
		});
		// Runs what the spawns posted to the main thread before the level is read.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private boolean panelSettled() {
		return game.animationDraws2.stream().anyMatch(a -> a.type == 101 && a.y == GameUtil.h / 2 + 70);
	}

	private List<EnemyAnimationDraw> enemies() {
		// A copy, so the test can iterate while the loop changes the list.
		return new ArrayList<>(this.<EnemyAnimationDraw>list("enemyAnimationDraws"));
	}

	/** The state of the hero's current animation. */
	private int heroType() {
		// The first animation not marked removed gives the hero's state, and 0 means none.
		return this.<MainRoleAnimationDraw>list("mainRoleAnimationDraws").stream().filter(a -> !a.isRemove)
				.findFirst().map(a -> a.type).orElse(0);
	}

	@SuppressWarnings("unchecked")
	private <T> List<T> list(String name) {
		try {
			Field field = DrawRunning.class.getDeclaredField(name);
			field.setAccessible(true);
			// Takes the same lock as Screen.between(), and the copy is made while the lock is
			// held.
			synchronized (screen) {
				return new ArrayList<>((List<T>) field.get(game));
			}
		} catch (ReflectiveOperationException e) {
			// A missing field fails the test instead of returning an empty list.
			throw new AssertionError(e);
		}
	}
}
