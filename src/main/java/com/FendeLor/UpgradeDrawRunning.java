/*
 * Runs the upgrade screen's render loop on its own thread. The constructor builds scaled paints,
 * one sound sample and every bitmap, and prepareImage queues each bitmap as a one-frame
 * UpgradeAnimationDraw. run repeatedly locks the surface canvas and calls doDraw. doDraw drains
 * queued entries into the live list, draws each one centred on its position with type-specific
 * text from Setting, then draws Setting.money. Other threads add entries through
 * addUpgradeAnimationDraw and end the loop with stopDrawing, and setState posts messages to the
 * handler.
 */
package com.FendeLor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * ------------ 玩家升级界面 --------------
 */
public class UpgradeDrawRunning implements Runnable {

	// A flag to control the game thread
	public volatile boolean running;
	
	// 游戏等级设置
	public int nowLevel= 1;
	
	// 本局敌人数量 
	public int enemyNumber = 0;
	
	// 僵尸基础速度
	public float baseSpeed = 0.5f;
	
	// 僵尸出现概率
	public int addZombieRate = 150;

	/**
	 * prepareImage scales mainBg to the full screen, leftbg to a strip 200*beishu wide at the
	 * left, and rightbg to the remaining width.
	 */
	public Bitmap mainBg;
	public Bitmap leftbg;
	public Bitmap rightbg;
	public Bitmap mainRole;
	

	/**
	 * Shop item icons, each scaled to 60 by 70 times beishu. Their entry types 11 to 16 choose the
	 * text drawn over them.
	 */
	public Bitmap icon1, icon2, icon3, icon4, icon5, icon6;
	public Bitmap btn_buy;

	public Bitmap icon_attack, icon_life;
	public Bitmap little_jinbi;

	public Bitmap heikuang;
	public Bitmap btn_upgrade;
	public Bitmap btn_battle;
	
	// 当前的绘制时间
	public int drawTime = 0;
	
	// 泛用 -- 动画播放
	public List<UpgradeAnimationDraw> upgradeAnimationDraws;
	/**
	 * Pending entries, guarded by the lock on this. The draw thread moves them into
	 * upgradeAnimationDraws, which only drawUpgradeAnimation iterates, so additions from another
	 * thread never change the list during iteration.
	 */
	public List<UpgradeAnimationDraw> upgradeBuffers;
	
	// 当前的金钱
	public int money = 0;
	
	// 音乐相关
	public SoundPool soundPool;
	/**
	 * Maps a game sound key to the sample id returned by SoundPool.load; the constructor registers
	 * only key 1. Loading runs asynchronously, so the id is stored at once but the sample may not
	 * be ready yet.
	 */
	public HashMap<Integer, Integer> soundPoolMap;

	int mainRoleDic = 1;
	int mainRoleLife = 30;
	private Handler mHandler;

	private Context gameContext;
	/**
	 * Also the monitor that run and setState synchronize on, so a message post waits for the frame
	 * in progress.
	 */
	private SurfaceHolder surfaceHolder;
	// 音量变量
	int streamVolume;

	// 字体
	private Typeface mFace;

	/**
	 * Order matters here: the lists are created before prepareImage queues entries into them, and
	 * running is set only after every resource exists.
	 */
	public UpgradeDrawRunning(SurfaceHolder surfaceHolder, Handler handler,
			Context context) {

		this.surfaceHolder = surfaceHolder;
		mHandler = handler;
		this.gameContext = context;

		mFace = Typeface.createFromAsset(gameContext.getAssets(),
				"Font/ziti.ttf");
		
		//黄色10号字体
		paint_yellow =  new Paint();   
		paint_yellow.setColor(Color.YELLOW);
		paint_yellow.setAntiAlias(true);   
		// Every text size is multiplied by GameUtil.beishu, the same factor used for bitmap sizes
		// in prepareImage. For example, 10 becomes 20 px at a factor of 2.
		paint_yellow.setTextSize(10 * GameUtil.beishu);
		paint_yellow.setTypeface(mFace); // 设置字体
		paint_yellow.setTextAlign(Paint.Align.LEFT);   
		
		//黄色20号字体
		paint_yellow_20 =  new Paint();   
		paint_yellow_20.setColor(Color.YELLOW);
		paint_yellow_20.setAntiAlias(true);   
		paint_yellow_20.setTextSize(20 * GameUtil.beishu);
		paint_yellow_20.setTypeface(mFace); // 设置字体
		paint_yellow_20.setTextAlign(Paint.Align.LEFT);  
		
		//白色16号字体
		paint_white =  new Paint();   
		paint_white.setColor(Color.WHITE);
		paint_white.setAntiAlias(true);   
		paint_white.setTextSize(16 * GameUtil.beishu);
		paint_white.setTypeface(mFace); // 设置字体
		paint_white.setTextAlign(Paint.Align.CENTER); 
		
		//白色10号字体
		paint_white_10 =  new Paint();   
		paint_white_10.setColor(Color.WHITE);
		paint_white_10.setAntiAlias(true);   
		paint_white_10.setTextSize(10 * GameUtil.beishu);
		paint_white_10.setTypeface(mFace); // 设置字体
		// Right alignment makes the x passed to drawText the text's right edge. Item counts
		// therefore end at ani.x + 24*beishu, inside the 60-wide icon, whose right edge is at
		// ani.x + 30*beishu.
		paint_white_10.setTextAlign(Paint.Align.RIGHT); 
		paint_white_10.setShadowLayer(2 * GameUtil.beishu, 1 * GameUtil.beishu, 1 * GameUtil.beishu, Color.WHITE);
		
		//白色16号购买按钮字体
		paint_white_btn =  new Paint();   
		paint_white_btn.setColor(Color.WHITE);
		paint_white_btn.setAntiAlias(true);   
		paint_white_btn.setTextSize(16 * GameUtil.beishu);
		paint_white_btn.setTypeface(mFace); // 设置字体
		paint_white_btn.setTextAlign(Paint.Align.CENTER); 
		
		//白色30号字体
		paint_white_big =  new Paint();   
		paint_white_big.setColor(Color.WHITE);
		paint_white_big.setAntiAlias(true);   
		paint_white_big.setTextSize(30 * GameUtil.beishu);
		paint_white_big.setTypeface(mFace); // 设置字体
		paint_white_big.setTextAlign(Paint.Align.CENTER);  
		paint_white_big.setShadowLayer(2 * GameUtil.beishu, 1 * GameUtil.beishu, 1 * GameUtil.beishu, Color.WHITE);
		


		// These must exist before prepareImage runs below, because it adds entries through
		// addUpgradeAnimationDraw.
		upgradeAnimationDraws = new ArrayList<UpgradeAnimationDraw>();
		upgradeBuffers = new ArrayList<UpgradeAnimationDraw>();

		// 初始化音效。
		soundPool = new SoundPool(100, AudioManager.STREAM_MUSIC, 100);

		soundPoolMap = new HashMap<Integer, Integer>();
		
		// 获得当前音量
		AudioManager am = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
		// The volume is read once here, so play keeps using this value.
		streamVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);

		// 加载音效
		soundPoolMap.put(1,
				soundPool.load(this.gameContext, R.raw.chudao, 1));


		prepareImage(gameContext);

		// run loops while this stays true, and stopDrawing clears it.
		running = true;

	}

	public void play(int sound, int uLoop) {
		// uLoop follows SoundPool: 0 plays once, -1 loops forever, and n repeats n more times.
		// Priority 1 and rate 1f play at normal speed. The key must be present in soundPoolMap.
		this.soundPool.play(this.soundPoolMap.get(sound), this.streamVolume,
				this.streamVolume, 1, uLoop, 1f);
	}

	/**
	 * The main Game loop.
	 */
	@Override
	public void run() {
		// Each pass draws one full frame; the loop has no sleep, so it redraws as fast as the
		// surface accepts canvases.
		while (running) {
			// lock the canvas for drawing
			synchronized (surfaceHolder) {
				Canvas canvas = null;
				try {
					// lockCanvas returns null while the surface is unavailable. That pass then
					// draws nothing and the loop tries again.
					canvas = surfaceHolder.lockCanvas(null);
					if (canvas != null) {

						// The filter adds anti-aliasing and bitmap filtering to every paint used
						// this frame, including the null paints passed to drawBitmap.
						canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
								Paint.ANTI_ALIAS_FLAG
										| Paint.FILTER_BITMAP_FLAG));
						doDraw(canvas);
					}
				} finally {
					// do this in a finally so that if an exception is thrown
					// during the above, we don't leave the Surface in an
					// inconsistent state
					if (canvas != null) {
						// Posting releases the lock taken above. It runs only when a canvas was
						// obtained, even if drawing threw.
						surfaceHolder.unlockCanvasAndPost(canvas);
					}
				}

			}
		}
	}
	
	//黄色10号字体
	Paint paint_yellow;
	
	//白色16号字体
	Paint paint_white;
	
	//白色10号字体
	Paint paint_white_10;
	
	//黄色20号字体
	Paint paint_yellow_20;
	
	//白色16号购买按钮字体
	Paint paint_white_btn;
	
	Paint paint_white_big;

	/**
	 * Animations are drawn first, so the money amount ends up on top. Its text is left-aligned at
	 * x = 300*beishu with its baseline 30*beishu above the screen bottom.
	 */
	private void doDraw(Canvas canvas) {

		drawUpgradeAnimation(canvas);
		
		
		//绘制金钱
		canvas.drawText(""+Setting.money, 300 * GameUtil.beishu, GameUtil.h - 30 * GameUtil.beishu, paint_yellow_20);
	}
	
	// 绘制特效动画 - 升级
	public void drawUpgradeAnimation(Canvas canvas) {
		// Pending entries are appended after the existing ones, so a newly added entry draws above
		// everything queued earlier.
		synchronized (this) {
			if(!upgradeBuffers.isEmpty()) {
				upgradeAnimationDraws.addAll(upgradeBuffers);
				upgradeBuffers.clear();
			}
		}

		if (upgradeAnimationDraws.isEmpty()) {
			return;
		}

		Iterator<UpgradeAnimationDraw> aniIt = upgradeAnimationDraws.iterator();
		while (aniIt.hasNext()) {
			
			UpgradeAnimationDraw ani = aniIt.next();

			// A null frame removes the entry: either a non-repeating sequence has finished, or the
			// entry wraps a null bitmap, such as mainRole when prepareImage leaves it unset.
			Bitmap aniBt = ani.nextFrame();
			
			// 动画已结束，移除
			if (aniBt == null) {
				aniIt.remove();
				continue;
			}else {
				
				//绘制当前帧
				canvas.drawBitmap(aniBt, ani.x - (aniBt.getWidth() / 2), ani.y
						- (aniBt.getHeight() / 2), null);
				// The bitmap has just been drawn with (x, y) as its centre; for example, a 60-wide
				// icon at x = 240 starts at 210. Types 11 to 14 add a count and a coin with a
				// price, and 15 and 16 add only a price. Types 31 and 32 add a centred stat value,
				// a coin vertically centred on y at x + 26*beishu, and a left-aligned upgrade
				// price at x + 40*beishu. Other types draw nothing more.
				if(ani.type == 11) {
					//法器1
					canvas.drawText(""+Setting.special_attack1_number, ani.x + 24 * GameUtil.beishu, ani.y - 20 * GameUtil.beishu , paint_white_10);
					//金币图标
					canvas.drawBitmap(little_jinbi, ani.x -16 * GameUtil.beishu, ani.y + 20 * GameUtil.beishu, null);
					
					// The coin spans ani.x - 16 to ani.x - 6 (times beishu), so the left-aligned
					// price starting at ani.x sits just right of it. The price baseline is level
					// with the coin's bottom edge at ani.y + 30*beishu.
					canvas.drawText("500", ani.x, ani.y + 30 * GameUtil.beishu , paint_yellow);
				}else if(ani.type == 12) {
					//法器2
					canvas.drawText(""+Setting.special_attack2_number, ani.x + 24 * GameUtil.beishu, ani.y - 20 * GameUtil.beishu , paint_white_10);
					//金币图标
					canvas.drawBitmap(little_jinbi, ani.x -16 * GameUtil.beishu, ani.y + 20 * GameUtil.beishu, null);
					canvas.drawText("800", ani.x, ani.y + 30 * GameUtil.beishu , paint_yellow);
				}else if(ani.type == 13) {
					//血瓶
					canvas.drawText(""+Setting.xueping_number, ani.x + 24 * GameUtil.beishu, ani.y - 20 * GameUtil.beishu , paint_white_10);
					//金币图标
					canvas.drawBitmap(little_jinbi, ani.x -16 * GameUtil.beishu, ani.y + 20 * GameUtil.beishu, null);
					canvas.drawText("200", ani.x, ani.y + 30 * GameUtil.beishu , paint_yellow);
				}else if(ani.type == 14) {
					// Same layout as type 13, showing Setting.moping_number as the count.
					canvas.drawText(""+Setting.moping_number, ani.x + 24 * GameUtil.beishu, ani.y - 20 * GameUtil.beishu , paint_white_10);
					//金币图标
					canvas.drawBitmap(little_jinbi, ani.x -16 * GameUtil.beishu, ani.y + 20 * GameUtil.beishu, null);
					
					canvas.drawText("200", ani.x, ani.y + 30 * GameUtil.beishu , paint_yellow);
				}else if(ani.type == 15) {
					canvas.drawText("$0.99", ani.x, ani.y + 30 * GameUtil.beishu , paint_yellow);
				}else if(ani.type == 16) {
					canvas.drawText("S0.99", ani.x, ani.y + 30 * GameUtil.beishu , paint_yellow);
				}else if(ani.type == 31) {
					//威力
					canvas.drawText(""+Setting.attack_damage, ani.x, ani.y + 4 * GameUtil.beishu , paint_white);
					//金币图标
					canvas.drawBitmap(little_jinbi, ani.x + 26 * GameUtil.beishu, ani.y - little_jinbi.getHeight() / 2, null);
					
					//价格
					canvas.drawText(""+Setting.attack_damage_nextlevel_money, ani.x + 40 * GameUtil.beishu, ani.y + 4 * GameUtil.beishu , paint_yellow);
					
				}else if(ani.type == 32) {
					//生命
					canvas.drawText(""+Setting.life, ani.x, ani.y + 4 * GameUtil.beishu , paint_white);
					//金币图标
					canvas.drawBitmap(little_jinbi, ani.x + 26 * GameUtil.beishu, ani.y - little_jinbi.getHeight() / 2, null);
					
					//价格
					canvas.drawText(""+Setting.life_nextlevel_money, ani.x + 40 * GameUtil.beishu, ani.y + 4 * GameUtil.beishu , paint_yellow);
					
			
				}
			}
		}
	}

	/**
	 * Callable from any thread. The entry first appears on the next frame, once
	 * drawUpgradeAnimation drains the buffer.
	 */
	public void addUpgradeAnimationDraw(UpgradeAnimationDraw animationDraw) {
		synchronized (this) {
			upgradeBuffers.add(animationDraw);
		}
	}

	/**
	 * Signals the drawing loop to stop.
	 */
	public void stopDrawing() {
		// Because running is volatile, the draw thread sees the change at its next loop check. It
		// finishes the frame in progress, including unlocking the canvas, before run returns.
		running = false;
	}

	public void setState(int mode, CharSequence message) {
		// Modes 1 and 2 both send a message with an empty Bundle, so the handler gets no data
		// telling them apart. Any other mode sends nothing.
		synchronized (surfaceHolder) {
			if (mode == 1) {
				Message msg = mHandler.obtainMessage();
				Bundle b = new Bundle();
				msg.setData(b);
				mHandler.sendMessage(msg);
			} else if (mode == 2) {
				Message msg = mHandler.obtainMessage();
				Bundle b = new Bundle();
				msg.setData(b);
				mHandler.sendMessage(msg);
			}
		}
	}

	public void prepareImage(Context context) {

		// Each resource is scaled to screen-relative sizes and queued as a repeating single-frame
		// entry. Queue order is draw order, so the backgrounds go first and the icons, buttons and
		// text land on top.
		mainBg = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
				this.gameContext.getResources(), R.drawable.upgradebg),
				(int) GameUtil.w, (int) GameUtil.h, true);

		// 背景分为左边和右边
		leftbg = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
				this.gameContext.getResources(), R.drawable.left_bg),
				(int) (200 * GameUtil.beishu), (int) GameUtil.h, true);
		// For example, with w = 800 and beishu = 1, rightbg is 600 px wide and fills x from 200 to
		// 800 beside leftbg.
		rightbg = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
				this.gameContext.getResources(), R.drawable.right_bg),
				(int) (GameUtil.w - 200 * GameUtil.beishu), (int) GameUtil.h, true);
		
		// For role type 1 this method does not assign mainRole.
		if(Setting.mainRoleType == 1) {
			
		}else if(Setting.mainRoleType ==2) {
			// The resource is scaled to a strip four frames wide, each frame 150*beishu square.
			Bitmap mainRoleWait_to_right_huancunBitmap = Bitmap
					.createScaledBitmap(BitmapFactory.decodeResource(this.gameContext.getResources(),
							R.drawable.mainrole2_stand_to_right),
							(int)(150 * GameUtil.beishu) * 4, (int)(150 * GameUtil.beishu),
							true);
			
			// Cuts out only the leftmost frame of the strip.
			mainRole = Bitmap.createBitmap(
					mainRoleWait_to_right_huancunBitmap, 0, 0, (int) (150 * GameUtil.beishu),
					(int) (150 * GameUtil.beishu));
			// Only the cut frame is kept for drawing; the scaled strip is released.
			mainRoleWait_to_right_huancunBitmap.recycle();
		}
		
		
		//小金币
		little_jinbi = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
				this.gameContext.getResources(), R.drawable.little_jinbi), (int)(10 * GameUtil.beishu),
				(int)(10 * GameUtil.beishu), true);
		
		
		// The (int) casts snap each centre to a whole pixel before it is passed as a float. Type 1
		// gets no overlay text in drawUpgradeAnimation.
		addUpgradeAnimationDraw(new UpgradeAnimationDraw(
				(int) (GameUtil.w / 2), (int) (GameUtil.h / 2), mainBg, 1000, 1));
		addUpgradeAnimationDraw(new UpgradeAnimationDraw(
				(int) (100 * GameUtil.beishu), (int) (GameUtil.h / 2), leftbg, 1000, 1));
		// The centre of the right area: for w = 800 and beishu = 1 it is 200 + 600 / 2 = 500.
		addUpgradeAnimationDraw(new UpgradeAnimationDraw(
				(int) (200 * GameUtil.beishu + (GameUtil.w - 200 * GameUtil.beishu) / 2),
				(int) (GameUtil.h / 2), rightbg, 1000, 1));
		// If mainRole is null, this entry is removed on its first draw.
		addUpgradeAnimationDraw(new UpgradeAnimationDraw(
				(int) (100 * GameUtil.beishu),
				(int) (110 * GameUtil.beishu), mainRole, 1000, 1));
		
		//道具图标
		icon1 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
				this.gameContext.getResources(), R.drawable.icon1),(int)(60 * GameUtil.beishu),
				(int)(70 * GameUtil.beishu), true);
		icon2 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
				this.gameContext.getResources(), R.drawable.icon2),(int)(60 * GameUtil.beishu),
				(int)(70 * GameUtil.beishu), true);
		icon3 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
				this.gameContext.getResources(), R.drawable.icon3),(int)(60 * GameUtil.beishu),
				(int)(70 * GameUtil.beishu), true);
		icon4 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
				this.gameContext.getResources(), R.drawable.icon4),(int)(60 * GameUtil.beishu),
				(int)(70 * GameUtil.beishu), true);
		icon5 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
				this.gameContext.getResources(), R.drawable.icon5),(int)(60 * GameUtil.beishu),
				(int)(70 * GameUtil.beishu), true);
		icon6 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
				this.gameContext.getResources(), R.drawable.icon6),(int)(60 * GameUtil.beishu),
				(int)(70 * GameUtil.beishu), true);
		
		
		
		// Icons sit in two columns at x = 240 and 380 and three rows at y = 50, 130 and 210, all
		// times beishu. Types 11 to 16 choose each icon's overlay.
		addUpgradeAnimationDraw(new UpgradeAnimationDraw(
				(int) (240 * GameUtil.beishu), (int) (50 * GameUtil.beishu), icon1, 1000, 11));
		addUpgradeAnimationDraw(new UpgradeAnimationDraw(
				(int) (380 * GameUtil.beishu), (int) (50 * GameUtil.beishu), icon2, 1000, 12));
		addUpgradeAnimationDraw(new UpgradeAnimationDraw(
				(int) (240 * GameUtil.beishu), (int) (130 * GameUtil.beishu), icon3, 1000, 13));
		addUpgradeAnimationDraw(new UpgradeAnimationDraw(
				(int) (380 * GameUtil.beishu), (int) (130 * GameUtil.beishu), icon4, 1000, 14));
		addUpgradeAnimationDraw(new UpgradeAnimationDraw(
				(int) (240 * GameUtil.beishu), (int) (210 * GameUtil.beishu), icon5, 1000, 15));
		addUpgradeAnimationDraw(new UpgradeAnimationDraw(
				(int) (380 * GameUtil.beishu), (int) (210 * GameUtil.beishu), icon6, 1000, 16));
		
		
		
		
		//Buy按钮
		btn_buy = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
				this.gameContext.getResources(), R.drawable.btn_buy),(int)(50 * GameUtil.beishu),
				(int)(20 * GameUtil.beishu), true);
		
		// Each buy button is centred 70*beishu right of its icon. Types 21 to 26 draw no overlay
		// in drawUpgradeAnimation.
		addUpgradeAnimationDraw(new UpgradeAnimationDraw( 
				(int) (310 * GameUtil.beishu), (int) (50 * GameUtil.beishu), btn_buy, 1000, 21));
		addUpgradeAnimationDraw(new UpgradeAnimationDraw( 
				(int) (450 * GameUtil.beishu), (int) (50 * GameUtil.beishu), btn_buy, 1000, 22));
		addUpgradeAnimationDraw(new UpgradeAnimationDraw( 
				(int) (310 * GameUtil.beishu), (int) (130 * GameUtil.beishu), btn_buy, 1000, 23));
		addUpgradeAnimationDraw(new UpgradeAnimationDraw( 
				(int) (450 * GameUtil.beishu), (int) (130 * GameUtil.beishu), btn_buy, 1000, 24));
		addUpgradeAnimationDraw(new UpgradeAnimationDraw( 
				(int) (310 * GameUtil.beishu), (int) (210 * GameUtil.beishu), btn_buy, 1000, 25));
		addUpgradeAnimationDraw(new UpgradeAnimationDraw( 
				(int) (450 * GameUtil.beishu), (int) (210 * GameUtil.beishu), btn_buy, 1000, 26));
		
		
		//攻击和生命图标
		icon_attack = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
				this.gameContext.getResources(), R.drawable.icon_attack),(int)(30 * GameUtil.beishu),
				(int)(30 * GameUtil.beishu), true);
		icon_life = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
				this.gameContext.getResources(), R.drawable.icon_life),(int)(30 * GameUtil.beishu),
				(int)(30 * GameUtil.beishu), true);
		
		
		// The attack and life icons are at x = 30*beishu on the same rows as the stat boxes queued
		// below.
		addUpgradeAnimationDraw(new UpgradeAnimationDraw( 
				(int) (30 * GameUtil.beishu), (int) (210 * GameUtil.beishu), icon_attack, 1000, 1));
		addUpgradeAnimationDraw(new UpgradeAnimationDraw( 
				(int) (30 * GameUtil.beishu), (int) (250 * GameUtil.beishu), icon_life, 1000, 1));
		
		
		//黑框框
		heikuang = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
				this.gameContext.getResources(), R.drawable.heikuang),(int)(40 * GameUtil.beishu),
				(int)(30 * GameUtil.beishu), true);
		btn_upgrade = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
				this.gameContext.getResources(), R.drawable.btn_upgrade),(int)(50 * GameUtil.beishu),
				(int)(30 * GameUtil.beishu), true);
		
		// The box types 31 and 32 carry the attack and life values with their upgrade prices. The
		// upgrade buttons, types 33 and 34, draw only their bitmap.
		addUpgradeAnimationDraw(new UpgradeAnimationDraw( 
				(int) (70 * GameUtil.beishu), (int) (210 * GameUtil.beishu), heikuang, 1000, 31));
		addUpgradeAnimationDraw(new UpgradeAnimationDraw( 
				(int) (70 * GameUtil.beishu), (int) (250 * GameUtil.beishu), heikuang, 1000, 32));
		addUpgradeAnimationDraw(new UpgradeAnimationDraw( 
				(int) (160 * GameUtil.beishu), (int) (210 * GameUtil.beishu), btn_upgrade, 1000, 33));
		addUpgradeAnimationDraw(new UpgradeAnimationDraw( 
				(int) (160 * GameUtil.beishu), (int) (250 * GameUtil.beishu), btn_upgrade, 1000, 34));
		
		btn_battle = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
				this.gameContext.getResources(), R.drawable.btn_battle),(int)(120 * GameUtil.beishu),
				(int)(50 * GameUtil.beishu), true);
		
		// Centred 70*beishu from the right and 30*beishu from the bottom. At 120 by 50 times
		// beishu, its right edge falls at w - 10*beishu and its bottom at h - 5*beishu.
		addUpgradeAnimationDraw(new UpgradeAnimationDraw( 
				(int) (GameUtil.w - 70 * GameUtil.beishu),(int) (GameUtil.h - 30 * GameUtil.beishu), btn_battle, 1000, 61));
		
		
		
	}
	
	
	
	/**
	 * Decodes a raw resource with reduced memory options; the result is not scaled to screen size.
	 */
	public static Bitmap readBitMap(Context context, int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// RGB_565 uses two bytes per pixel and has no alpha channel.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		// Asks the decoder for purgeable pixel memory that may share the input data.
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		// 获取资源图片
		try (InputStream is = context.getResources().openRawResource(resId)) {
			return BitmapFactory.decodeStream(is, null, opt);
		} catch (IOException e) {
			return null;
		}
	}

}
