/*
 * Runs the game's draw thread on a SurfaceHolder: each pass of run locks the canvas, advances and
 * paints four animation lists (background and effects, hero, enemies, UI), then posts the frame.
 * Touch handlers and the frame code never append to the live lists directly. They add to paired
 * buffer lists under this object's monitor, and the draw methods drain those buffers at the start
 * of the next frame. Shared fields hold hero life, money, level and the pause flag, and an integer
 * type on each animation entry decides what it becomes when its frames run out.
 */
package com.FendeLor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class DrawRunning implements Runnable {

	/**
	 * Single bitmaps built in prepareImage. shadow is drawn under every enemy and coin, gameEndBg
	 * is the panel MainRoleDie slides in, and icon_main_role is queued into the UI list only for
	 * the second hero type.
	 */
	public Bitmap mainBg,shadow,icon_main_role,gameEndBg,bottom_banner;
	/**
	 * Frame arrays, where one-frame arrays let a still image go through the same animation
	 * classes. ground_ex supplies the blast effects, bigBullet and bigBullet_toleft the gun shots,
	 * and the addmoney arrays the rising labels queued when a coin is collected.
	 */
	public Bitmap[] warning_hugewave,hurt_xiaoguo,jinbi,addmoney1,addmoney5,addmoney10,addmoney20,addmoney50,
	mo_ping,xue_ping,btn_mo_ping,btn_xue_ping,jinqian_shuzi,ground_ex,bigBullet,bigBullet_toleft;

	
	
	//以下是主角图片
	public Bitmap[] mainRoleWait_to_right,mainRoleAttack1_to_right,mainRoleAttack2_to_right,mainRoleAttack3_to_right,
	mainRoleAttack4_to_right,mainRoleAttack5_to_right,mainRoleHurted_to_right,mainRoleDead_to_right,mainRoleHan_to_right;
	/**
	 * Each MainRoleAnimationDraw is handed one complete direction's set of these arrays. Its
	 * done-handlers can then build the next state from the arrays it carries without choosing a
	 * direction again.
	 */
	public Bitmap[] mainRoleWait_to_left,mainRoleAttack1_to_left,mainRoleAttack2_to_left,mainRoleAttack3_to_left,
	mainRoleAttack4_to_left,mainRoleAttack5_to_left,mainRoleHurted_to_left,mainRoleDead_to_left,mainRoleHan_to_left;
	
	
	//以下是敌人图片
	public Bitmap[] enemy1_walk_to_leftBitmap,enemy1_wait_to_leftBitmap,enemy1_attack_to_leftBitmap,
	enemy1_die_to_leftBitmap,enemy1_done_to_leftBitmap,enemy1_attack_to_rightBitmap,
	enemy1_die_to_rightBitmap,enemy1_done_to_rightBitmap,enemy1_wait_to_rightBitmap,enemy1_walk_to_rightBitmap;
	
	/**
	 * Each enemy kind has walk, wait, attack, die and done arrays per direction. addRandomEnemy
	 * passes one direction's five arrays into every EnemyAnimationDraw, and each state change
	 * copies them from the old entry to the new one.
	 */
	public Bitmap[] enemy2_walk_to_leftBitmap,enemy2_wait_to_leftBitmap,enemy2_attack_to_leftBitmap,
	enemy2_die_to_leftBitmap,enemy2_done_to_leftBitmap,enemy2_attack_to_rightBitmap,
	enemy2_die_to_rightBitmap,enemy2_done_to_rightBitmap,enemy2_wait_to_rightBitmap,enemy2_walk_to_rightBitmap;
	
	public Bitmap[] enemy3_walk_to_leftBitmap,enemy3_wait_to_leftBitmap,enemy3_attack_to_leftBitmap,
	enemy3_die_to_leftBitmap,enemy3_done_to_leftBitmap,enemy3_attack_to_rightBitmap,
	enemy3_die_to_rightBitmap,enemy3_done_to_rightBitmap,enemy3_wait_to_rightBitmap,enemy3_walk_to_rightBitmap;
	
	public Bitmap[] enemy4_walk_to_leftBitmap,enemy4_wait_to_leftBitmap,enemy4_attack_to_leftBitmap,
	enemy4_die_to_leftBitmap,enemy4_done_to_leftBitmap,enemy4_attack_to_rightBitmap,
	enemy4_die_to_rightBitmap,enemy4_done_to_rightBitmap,enemy4_wait_to_rightBitmap,enemy4_walk_to_rightBitmap;
	
	public Bitmap[] enemy5_walk_to_leftBitmap,enemy5_wait_to_leftBitmap,enemy5_attack_to_leftBitmap,
	enemy5_die_to_leftBitmap,enemy5_done_to_leftBitmap,enemy5_attack_to_rightBitmap,
	enemy5_die_to_rightBitmap,enemy5_done_to_rightBitmap,enemy5_wait_to_rightBitmap,enemy5_walk_to_rightBitmap;
	
	public Bitmap[] enemy6_walk_to_leftBitmap,enemy6_wait_to_leftBitmap,enemy6_attack_to_leftBitmap,
	enemy6_die_to_leftBitmap,enemy6_done_to_leftBitmap,enemy6_attack_to_rightBitmap,
	enemy6_die_to_rightBitmap,enemy6_done_to_rightBitmap,enemy6_wait_to_rightBitmap,enemy6_walk_to_rightBitmap;
	
	public Bitmap[] enemy7_walk_to_leftBitmap,enemy7_wait_to_leftBitmap,enemy7_attack_to_leftBitmap,
	enemy7_die_to_leftBitmap,enemy7_done_to_leftBitmap,enemy7_attack_to_rightBitmap,
	enemy7_die_to_rightBitmap,enemy7_done_to_rightBitmap,enemy7_wait_to_rightBitmap,enemy7_walk_to_rightBitmap;
	
	public Bitmap[] enemy8_walk_to_leftBitmap,enemy8_wait_to_leftBitmap,enemy8_attack_to_leftBitmap,
	enemy8_die_to_leftBitmap,enemy8_done_to_leftBitmap,enemy8_attack_to_rightBitmap,
	enemy8_die_to_rightBitmap,enemy8_done_to_rightBitmap,enemy8_wait_to_rightBitmap,enemy8_walk_to_rightBitmap;
	
    //以下是UI
	public Bitmap    btn_bg_red,btn_bg_dark,btn_attack1_to_left,btn_attack1_to_right,btn_attack2_to_left,
	btn_attack2_to_right,btn_attack3_to_left,btn_attack3_to_right,nengliang_wukuang,nengliang_kuang,xuetiao_wukuang;
	/**
	 * run holds this monitor for a whole frame and setState locks it too, so a setState call from
	 * the draw thread re-enters and one from another thread waits until the frame is posted.
	 */
	private SurfaceHolder surfaceHolder;
	/**
	 * Receives the game-over message from setState and runs the image reload posted by
	 * loadNewEnemyImage.
	 */
	private Handler mHandler;
	private Context gameContext;
	private Typeface mFace;
	
	/**
	 * Text paints sized by multiples of GameUtil.beishu: paint_yellow is left-aligned for the
	 * money total, paint_white_btn is centred for button labels, paint_white_big is used for GAME
	 * OVER, and paint_black prints item counts over buttons.
	 */
	Paint paint_yellow;
	Paint paint_white;
	Paint paint_white_btn;
	Paint paint_white_big;
	Paint paint_black;
	/**
	 * Volatile so that a stopDrawing call from another thread is seen by the loop in run, which
	 * then exits after the frame in progress is posted.
	 */
	public volatile boolean running;
	
	/**
	 * Raised by addRandomEnemy every 20 spawns. It picks which enemy kinds and stats are spawned
	 * and which images loadNewEnemyImage reloads, and RestartGame resets it to 1.
	 */
	public int nowLevel=1;
	/**
	 * Starts at 1 and is incremented after each spawn. A level is gained when it reaches a
	 * multiple of 20, so level 1 lasts 19 spawns and every later level lasts 20.
	 */
	public int enemyNumber=1;
	/**
	 * Lowest walking speed from level 2 on, and each spawn adds a random amount below 1.5. It
	 * grows by 0.1 per level, so level 2 spawns walk at 0.6 to just under 2.1, multiplied by
	 * GameUtil.beishu per frame.
	 */
	public float baseSpeed=0.5f;
	/**生成敌人的速度(每多少帧一个敌人)**/
	public int addZombieRate=100;
	/**画面驱动时间控制**/
	public int drawTime=0;
	/**主角类型 1是第一种主角,2是第二种主角**/
	public int mainRoleType=2;
	
	/**
	 * Running coin total, loaded from Setting.money. Each collected coin writes it back to Setting
	 * and saves it.
	 */
	public int money=0;
	/**
	 * Set to 1 by the right-hand attack methods and to 2 by the left-hand ones. addMainRoleAttack5
	 * reads it to pick the blast direction.
	 */
	int mainRoleDic=1;
	/**
	 * Each enemy strike takes 10 off this value. The life bar bitmap is then rebuilt with a width
	 * of GameUtil.beishu times the new value.
	 */
	int mainRoleLife=30;
	/**
	 * Sword damage per frame of contact. A gun bullet deals twice this much.
	 */
	int mainAttackDamage=5;
	/**
	 * Set when the hero dies and cleared by RestartGame. While it is true, nextFrame calls receive
	 * it, nothing walks or flies, no enemies spawn and the attack methods do nothing.
	 */
	public boolean isStop=false;
	
	/**
	 * Effects are looked up by the keys 1 to 7 in soundPoolMap, which map to the sample IDs
	 * returned by SoundPool.load.
	 */
	public SoundPool soundPool;
	public HashMap<Integer, Integer> soundPoolMap;
	/**
	 * Music stream volume index read once in the constructor and passed as both channel volumes on
	 * every play call.
	 */
	int streamVolume;
	/**
	 * Each drawn list has a buffer partner, and every add method appends to the buffer instead of
	 * the live list. The draw loop itself adds entries while an iterator over the live list is
	 * open, and a direct add would throw ConcurrentModificationException. Buffers are moved into
	 * the live lists at the start of each frame, so a new entry first appears on the frame after
	 * it is added.
	 */
	private List<AnimationDraw> animationDraws ;//游戏动画绘制缓存
	private List<AnimationDraw> buffers;
	public List<AnimationDraw> animationDraws2 ;//游戏UI动画绘制缓存
	private List<AnimationDraw> buffers2;
	private List<MainRoleAnimationDraw> mainRoleAnimationDraws ;//主角动画绘制缓存
	private List<MainRoleAnimationDraw> mainRoleBuffers;
	private List<EnemyAnimationDraw> enemyAnimationDraws ;//敌人动画绘制缓存
	private List<EnemyAnimationDraw> enemyBuffers;
	/**
	 * Order matters here. GameUtil.getGameState fills Setting before its values are copied.
	 * mainRoleType and mainRoleLife are copied before prepareImage, which reads them to choose
	 * hero frames and size the life bar. running is set last.
	 */
	public DrawRunning(SurfaceHolder holder, Handler handler, Context context) {
		this.surfaceHolder = holder;
		this.mHandler = handler;
		this.gameContext = context;
		
		// Every text paint below uses this font from assets.
		mFace=Typeface.createFromAsset(gameContext.getAssets(), "Font/ziti.ttf");
		
		paint_yellow = new Paint();
		paint_yellow.setColor(0xffffff00);
		paint_yellow.setAntiAlias(true);
		paint_yellow.setTextSize(GameUtil.beishu*13);
		paint_yellow.setTypeface(mFace);
		paint_yellow.setTextAlign(Align.LEFT);
		paint_yellow.setShadowLayer(GameUtil.beishu*2, GameUtil.beishu*1, GameUtil.beishu*1,0xffffffff);
		
		
        paint_white = new Paint();
        paint_white.setColor(0xffffffff);
        paint_white.setAntiAlias(true);
        paint_white.setTextSize(GameUtil.beishu*16);
        paint_white.setTypeface(mFace);
        paint_white.setTextAlign(Align.RIGHT);
        paint_white.setShadowLayer(GameUtil.beishu*2, GameUtil.beishu*1, GameUtil.beishu*1,0xffffffff);
        
        paint_white_btn = new Paint();
        paint_white_btn.setColor(0xffffffff);
        paint_white_btn.setAntiAlias(true);
        paint_white_btn.setTextSize(GameUtil.beishu*16);
        paint_white_btn.setTypeface(mFace);
        paint_white_btn.setTextAlign(Align.CENTER);
        
        paint_white_big = new Paint();
        paint_white_big.setColor(0xffffffff);
        paint_white_big.setAntiAlias(true);
        paint_white_big.setTextSize(GameUtil.beishu*30);
        paint_white_big.setTypeface(mFace);
        paint_white_big.setTextAlign(Align.CENTER);
        paint_white_big.setShadowLayer(GameUtil.beishu*2, GameUtil.beishu*1, GameUtil.beishu*1,0xffffffff);
        
        paint_black = new Paint();
        paint_black.setColor(0xffffffff);
        paint_black.setAntiAlias(true);
        paint_black.setTextSize(GameUtil.beishu*16);
        paint_black.setTypeface(mFace);
        paint_black.setTextAlign(Align.CENTER);
        paint_black.setShadowLayer(GameUtil.beishu*2, GameUtil.beishu*1, GameUtil.beishu*1,0xff000000);
        
		animationDraws = new ArrayList<AnimationDraw>();
		buffers = new ArrayList<AnimationDraw>();
		animationDraws2 = new ArrayList<AnimationDraw>();
		buffers2 = new ArrayList<AnimationDraw>();
		mainRoleAnimationDraws = new ArrayList<MainRoleAnimationDraw>();
		mainRoleBuffers = new ArrayList<MainRoleAnimationDraw>();
		enemyAnimationDraws = new ArrayList<EnemyAnimationDraw>();
		enemyBuffers = new ArrayList<EnemyAnimationDraw>();
        // Up to 100 streams at once on the music stream. SoundPool.load works asynchronously, so a
        // sound played before its sample is ready may stay silent.
        soundPool = new SoundPool(100, AudioManager.STREAM_MUSIC, 100);//设置 声音池的属性,
        soundPoolMap = new HashMap<Integer,Integer>();
        AudioManager am = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE); 
        streamVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC); 
        // Keys as the play calls use them: 1 sword attack methods, 2 a swing that touches an
        // enemy, 3 an enemy strike, 4 gun special firing, 5 blast landing, 6 blast launch, 7 hero
        // death.
        soundPoolMap.put(1, soundPool.load(gameContext, R.raw.chudao, 1));//音效触发(创建音效的时候用了)	
        soundPoolMap.put(2, soundPool.load(gameContext, R.raw.snd_cut2, 1));//音效触发(创建音效的时候用了)	
        soundPoolMap.put(3, soundPool.load(gameContext, R.raw.dog_attack, 1));//音效触发(创建音效的时候用了)
        soundPoolMap.put(4, soundPool.load(gameContext, R.raw.game_gun_rpg, 1));//音效触发(创建音效的时候用了)	
        soundPoolMap.put(5, soundPool.load(gameContext, R.raw.explot_sound, 1));//音效触发(创建音效的时候用了)	
        soundPoolMap.put(6, soundPool.load(gameContext, R.raw.snd_slay, 1));//音效触发(创建音效的时候用了)
        soundPoolMap.put(7, soundPool.load(gameContext, R.raw.main_role_die, 1));//音效触发(创建音效的时候用了)
        // Fills the static Setting fields from saved state, which the four assignments below read.
        GameUtil.getGameState(gameContext);
		this.mainRoleType=Setting.mainRoleType;
		this.money=Setting.money;
		this.mainRoleLife=Setting.life;
		this.mainAttackDamage=Setting.attack_damage;
		prepareImage(gameContext);
		running = true;


	}
	/**
	 * Plays one of the effects keyed 1 to 7. Any other key makes soundPoolMap.get return null, and
	 * unboxing that value throws NullPointerException. A uLoop of 0 plays the sound once, and
	 * SoundPool treats -1 as loop forever.
	 */
	public void play(int sound, int uLoop) {    //音效播放
    	soundPool.play(soundPoolMap.get(sound), streamVolume, streamVolume, 1, uLoop, 1);
    }
	/**
	 * Renders frames back to back with no sleep, so the frame rate depends on how long locking,
	 * drawing and posting take. Counters such as the spawn timer, the coin timer and the
	 * end-screen slide therefore count frames, not time.
	 */
	public void run() {
		while (running  ) {
			synchronized (surfaceHolder) {
				Canvas c = null;
				try {
					// lockCanvas returns null when the surface is not available, for example
					// before it is created or after it is destroyed. The frame is then skipped and
					// the loop tries again.
					c = surfaceHolder.lockCanvas(null);
					if(c!=null)
					{
						/****画面抗锯齿****/
						c.setDrawFilter(new PaintFlagsDrawFilter(0,Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
						doDraw(c);
					}
				} finally {
					// Only a canvas that was obtained is unlocked, and the finally block posts it
					// even if drawing throws.
					if (c != null) {
						surfaceHolder.unlockCanvasAndPost(c);
					}
				}
			}

		}
	}

	/**
	 * Synchronized on this for the whole frame, so the synchronized attack methods and RestartGame
	 * run only between frames. Draw order sets the layering: background and effects, hero,
	 * enemies, money text, UI list, then the life and energy bars on top.
	 */
	private synchronized void doDraw(Canvas c) {
		drawTime++;
		// Spawns one enemy every addZombieRate frames. The extra increment pushes drawTime one
		// past the multiple, so after the spawn at 100 the counter reads 101 and the next spawn
		// comes at 200, 99 frames later.
		if(drawTime%addZombieRate==0)
		{
			drawTime++;
			addRandomEnemy();
		}
		
		drawBasicAnimation(c);
		drawMainRoleAnimation(c);
		drawEnemyAnimation(c);
		// The money text is left-aligned at (320, 46) times GameUtil.beishu, just right of the
		// spinning coin queued at (300, 40) in prepareImage.
		c.drawText(""+money, 320*GameUtil.beishu, 46*GameUtil.beishu, paint_yellow);
		/**画UI层**/
		drawUIAnimation(c);
		// The life bar's width was fixed from mainRoleLife when the bitmap was last rebuilt. It
		// shrinks as the hero is hit without any scaling per frame.
		c.drawBitmap(xuetiao_wukuang, 82*GameUtil.beishu,39*GameUtil.beishu, null);
		c.drawBitmap(nengliang_kuang, 82*GameUtil.beishu,56*GameUtil.beishu, null);
		c.drawBitmap(nengliang_wukuang, 86*GameUtil.beishu,57*GameUtil.beishu, null);
	}


    /**
     * The first entries in this list are the background and a shadow queued by prepareImage, so
     * they are painted beneath everything added later. Types handled here: 3 is a moving gun
     * bullet, 101 is a reward label rising one unit per frame, and 303 and 304 are item buttons
     * with their counts from Setting.
     */
    public void drawBasicAnimation(Canvas canvas){
		
		synchronized(this) {
            // Other threads append to the buffer lists under this object's lock, and the draw thread
            // moves the buffered items in here once per frame. The touch actions that read the live
            // lists hold the same lock, which doDraw holds for the whole frame, so the iterators
            // below see no concurrent changes from outside.
            if(!buffers.isEmpty()) {  //判断集合中是否有值
            	animationDraws.addAll(buffers);
            	buffers.clear();
            }
		}
		if(!animationDraws.isEmpty()) {
			Iterator<AnimationDraw> aniIt = animationDraws.iterator();
			while(aniIt.hasNext()) {
				AnimationDraw ani = aniIt.next();
				// A null frame is treated as the end of the entry, which is removed without being
				// drawn.
				Bitmap b = ani.nextFrame(isStop);
				if(b==null) {
					aniIt.remove();
					continue;
				}
				// Entries are positioned by their centre, so half the frame's width and height are
				// subtracted from x and y.
				canvas.drawBitmap(b, ani.x-b.getWidth()/2, ani.y-b.getHeight()/2, null);
				// A bullet moves by moveSpeedX on each unpaused frame and then damages every enemy
				// within 30*beishu horizontally. A hit enemy is swapped by drawEnemyAnimation for
				// a knockback entry of type 7 or 8, and this check skips those types, along with
				// coins (99).
				if(ani.type==3&&(!isStop))
				{
					ani.x+=ani.moveSpeedX;
					for(int i=0;i<enemyAnimationDraws.size();i++)
					{
						if(enemyAnimationDraws.get(i).type==7||enemyAnimationDraws.get(i).type==8||enemyAnimationDraws.get(i).type==99)
						{
							
						}
						else
						{
							if(Math.abs(ani.x-enemyAnimationDraws.get(i).x)<30*GameUtil.beishu)
							{
								// Damage is twice mainAttackDamage, so with a value of 5 each
								// contact costs the enemy 10 life.
								enemyAnimationDraws.get(i).enemy_life=enemyAnimationDraws.get(i).enemy_life-mainAttackDamage*2;
								enemyAnimationDraws.get(i).isHurted=true;
							}
						}
					}
					// A bullet is dropped once it is 20*beishu beyond either screen edge.
					if(ani.x>GameUtil.w+20*GameUtil.beishu||ani.x<-20*GameUtil.beishu)
					{
						aniIt.remove();
						continue;
					}
				}
				else if(ani.type==101)
				{
					// In this list, type 101 is the +N label from a collected coin, rising until
					// its animation ends. The UI list uses 101 for the RETRY button instead.
					ani.y-=1*GameUtil.beishu;
					
				}
				else if(ani.type==303)
				{
					// The count is drawn 16*beishu right of and below the button's centre.
					canvas.drawText(""+Setting.xueping_number, ani.x+16*GameUtil.beishu, ani.y+16*GameUtil.beishu, paint_black);
				}
				else if(ani.type==304)
				{
					canvas.drawText(""+Setting.moping_number, ani.x+16*GameUtil.beishu, ani.y+16*GameUtil.beishu, paint_black);
				}
			}
		}
	}
	
    /**
     * Painted after the hero and enemies, so UI entries always sit on top. Types 99 to 102 are the
     * game-over panel, title and two buttons from MainRoleDie. Each drops 20*beishu per frame from
     * y = -100*beishu and is clamped at its resting height. With h = 480 and beishu = 1, the panel
     * reaches 240 on its 17th frame (-100 + 17*20). These pieces slide while isStop is set,
     * because only type 3 checks the flag.
     */
    public void drawUIAnimation(Canvas canvas){
		
		synchronized(this) {
            if(!buffers2.isEmpty()) {  //判断集合中是否有值
            	animationDraws2.addAll(buffers2);
            	buffers2.clear();
            }
		}
		if(!animationDraws2.isEmpty()) {
			Iterator<AnimationDraw> aniIt = animationDraws2.iterator();
			while(aniIt.hasNext()) {
				AnimationDraw ani = aniIt.next();
				Bitmap b = ani.nextFrame(isStop);
				if(b==null) {
					aniIt.remove();
					continue;
				}
				canvas.drawBitmap(b, ani.x-b.getWidth()/2, ani.y-b.getHeight()/2, null);
				if(ani.type==3&&(!isStop))
				{
					ani.x+=ani.moveSpeedX;
				}
				else if(ani.type==99)
				{	
					ani.y+=20*GameUtil.beishu;
					if(ani.y>GameUtil.h/2)
					{
						ani.y=GameUtil.h/2;
					}
				}
				else if(ani.type==100)
				{
					// GAME OVER is drawn at a fixed height on every frame the title entry is live,
					// whatever the entry's own y.
					canvas.drawText("GAME OVER!", GameUtil.w/2, 60*GameUtil.beishu, paint_white_big);
					ani.y+=20*GameUtil.beishu;
					if(ani.y>GameUtil.h/2-50*GameUtil.beishu)
					{
						ani.y=GameUtil.h/2-50*GameUtil.beishu;
					}
				}
				else if(ani.type==101)
				{
					canvas.drawText("RETRY", ani.x, ani.y+8*GameUtil.beishu, paint_white_btn);
					ani.y+=20*GameUtil.beishu;
					if(ani.y>GameUtil.h/2+70*GameUtil.beishu)
					{
						ani.y=GameUtil.h/2+70*GameUtil.beishu;
					}
				}
				else if(ani.type==102)
				{
					canvas.drawText("UPGRADE", ani.x, ani.y+8*GameUtil.beishu, paint_white_btn);
					ani.y+=20*GameUtil.beishu;
					if(ani.y>GameUtil.h/2+70*GameUtil.beishu)
					{
						ani.y=GameUtil.h/2+70*GameUtil.beishu;
					}
				}
				else if(ani.type==201)
				{
					// Type 201 is the banner from hugeWaveWarning, which drifts right 2*beishu per
					// frame from x = 0 until its animation ends.
					ani.x+=2*GameUtil.beishu;
				}
				else if(ani.type==301)
				{
					// Type 301 entries show special_attack1_number, which both gun specials spend.
					// Type 302 shows special_attack2_number for the blast.
					canvas.drawText(""+Setting.special_attack1_number, ani.x+16*GameUtil.beishu, ani.y+22*GameUtil.beishu, paint_black);	
				}
				else if(ani.type==302)
				{
					canvas.drawText(""+Setting.special_attack2_number, ani.x+16*GameUtil.beishu, ani.y+16*GameUtil.beishu, paint_black);
						
				}
				// isRemove is set from outside this loop, for example by RestartGame, and the
				// entry is dropped after this last draw.
				if(ani.isRemove) {
					aniIt.remove();
				}
			}
		}
	}
	
	/**
	 * Drives the hero as a chain of short-lived entries. When an entry's frames run out, its type
	 * decides which entry is queued next, and the finished one is removed. Types: 1 and 2 idle
	 * right and left, 3 and 4 sword swings, 5 and 6 gun specials, 7 and 8 blasts, 11 and 12 the
	 * pose held after a missed swing, 15 and 16 hit reactions, and 17 and 18 the dead pose, which
	 * has no successor. An entry flagged isRemove ends without a successor, which is how a tap or
	 * a hit replaces the current state.
	 */
	public void drawMainRoleAnimation(Canvas canvas){
		synchronized(this) {
            if(!mainRoleBuffers.isEmpty()) {  //判断集合中是否有值
            	mainRoleAnimationDraws.addAll(mainRoleBuffers);
            	mainRoleBuffers.clear();
            }
		}
		if(!animationDraws.isEmpty()) {
			Iterator<MainRoleAnimationDraw> aniIt = mainRoleAnimationDraws.iterator();
			while(aniIt.hasNext()) {
				MainRoleAnimationDraw ani = aniIt.next();
				Bitmap b = ani.nextFrame(isStop);
				if(b==null) {
					if(ani.isRemove==false)
					{
						//刷新默认站立
						if(ani.type==3)
						{
							// A swing that touched an enemy returns straight to idle. One that
							// missed first holds the single-frame pose at 2000L as type 11 or 12.
							// During that pose the sword methods find no idle entry to replace, so
							// sword taps are ignored, though specials can still start.
							if(ani.isHitEnemy)
							{
								addMainRoleAnimationDraw(new MainRoleAnimationDraw(GameUtil.w/2,GameUtil.h/2, mainRoleWait_to_right, 50L, true,1,mainRoleWait_to_right, 
								mainRoleAttack1_to_right,mainRoleAttack2_to_right,mainRoleAttack3_to_right,mainRoleAttack4_to_right,mainRoleAttack5_to_right,mainRoleHurted_to_right,mainRoleDead_to_right));
							}
							else
							{
								addMainRoleAnimationDraw(new MainRoleAnimationDraw(GameUtil.w/2,GameUtil.h/2, mainRoleHan_to_right, 2000L, false,11,mainRoleWait_to_right, 
										mainRoleAttack1_to_right,mainRoleAttack2_to_right,mainRoleAttack3_to_right,mainRoleAttack4_to_right,mainRoleAttack5_to_right,mainRoleHurted_to_right,mainRoleDead_to_right));
							}
						}
						else if(ani.type==4)
						{
							if(ani.isHitEnemy)
							{
								addMainRoleAnimationDraw(new MainRoleAnimationDraw(GameUtil.w/2,GameUtil.h/2, mainRoleWait_to_left, 50L, true,2,mainRoleWait_to_left, 
									mainRoleAttack1_to_left,mainRoleAttack2_to_left,mainRoleAttack3_to_left,mainRoleAttack4_to_left,mainRoleAttack5_to_left,mainRoleHurted_to_left,mainRoleDead_to_left));
							}
							else
							{
								addMainRoleAnimationDraw(new MainRoleAnimationDraw(GameUtil.w/2,GameUtil.h/2, mainRoleHan_to_left, 2000L, false,12,mainRoleWait_to_left, 
										mainRoleAttack1_to_left,mainRoleAttack2_to_left,mainRoleAttack3_to_left,mainRoleAttack4_to_left,mainRoleAttack5_to_left,mainRoleHurted_to_left,mainRoleDead_to_left));
							}
						}
						else if(ani.type==5)
						{
							// The gun special fires when its animation ends. It queues a bullet
							// entry of type 3 starting 50*beishu from the centre and moving
							// 10*beishu per frame, which drawBasicAnimation then handles.
							play(4, 0);
							addMainRoleAnimationDraw(new MainRoleAnimationDraw(GameUtil.w/2,GameUtil.h/2, mainRoleWait_to_right, 50L, true,1,mainRoleWait_to_right, 
							mainRoleAttack1_to_right,mainRoleAttack2_to_right,mainRoleAttack3_to_right,mainRoleAttack4_to_right,mainRoleAttack5_to_right,mainRoleHurted_to_right,mainRoleDead_to_right));
							addAnimationDraw(new AnimationDraw(GameUtil.w/2+50*GameUtil.beishu,GameUtil.h/2, bigBullet, 50L, true,3,10*GameUtil.beishu));
						}
						else if(ani.type==6)
						{
							play(4, 0);
							addMainRoleAnimationDraw(new MainRoleAnimationDraw(GameUtil.w/2,GameUtil.h/2, mainRoleWait_to_left, 50L, true,2,mainRoleWait_to_left, 
							mainRoleAttack1_to_left,mainRoleAttack2_to_left,mainRoleAttack3_to_left,mainRoleAttack4_to_left,mainRoleAttack5_to_left,mainRoleHurted_to_left,mainRoleDead_to_left));
							addAnimationDraw(new AnimationDraw(GameUtil.w/2-50*GameUtil.beishu,GameUtil.h/2, bigBullet_toleft, 50L, true,3,-10*GameUtil.beishu));
						}
						else if(ani.type==7)
						{
							// The blast lays twelve ground_ex effects 50*beishu apart, from x = 0
							// to 550*beishu, at height 150*beishu.
							play(5, 0);
							/**爆炸序列**/
							addMainRoleAnimationDraw(new MainRoleAnimationDraw(GameUtil.w/2,GameUtil.h/2, ani.mainRole_WaitBitmaps, 50L, true,1,mainRoleWait_to_right, 
							mainRoleAttack1_to_right,mainRoleAttack2_to_right,mainRoleAttack3_to_right,mainRoleAttack4_to_right,mainRoleAttack5_to_right,mainRoleHurted_to_right,mainRoleDead_to_right));
							addAnimationDraw(new AnimationDraw(0*GameUtil.beishu,150*GameUtil.beishu,ground_ex, 50L, false,2));
							addAnimationDraw(new AnimationDraw(50*GameUtil.beishu,150*GameUtil.beishu,ground_ex, 50L, false,2));
							addAnimationDraw(new AnimationDraw(100*GameUtil.beishu,150*GameUtil.beishu,ground_ex, 50L, false,2));
							addAnimationDraw(new AnimationDraw(150*GameUtil.beishu,150*GameUtil.beishu,ground_ex, 50L, false,2));
							addAnimationDraw(new AnimationDraw(200*GameUtil.beishu,150*GameUtil.beishu,ground_ex, 50L, false,2));
							addAnimationDraw(new AnimationDraw(250*GameUtil.beishu,150*GameUtil.beishu,ground_ex, 50L, false,2));
							addAnimationDraw(new AnimationDraw(300*GameUtil.beishu,150*GameUtil.beishu,ground_ex, 50L, false,2));
							addAnimationDraw(new AnimationDraw(350*GameUtil.beishu,150*GameUtil.beishu,ground_ex, 50L, false,2));
							addAnimationDraw(new AnimationDraw(400*GameUtil.beishu,150*GameUtil.beishu,ground_ex, 50L, false,2));
							addAnimationDraw(new AnimationDraw(450*GameUtil.beishu,150*GameUtil.beishu,ground_ex, 50L, false,2));
							addAnimationDraw(new AnimationDraw(500*GameUtil.beishu,150*GameUtil.beishu,ground_ex, 50L, false,2));
							addAnimationDraw(new AnimationDraw(550*GameUtil.beishu,150*GameUtil.beishu,ground_ex, 50L, false,2));
							
							// Every enemy, both live and still waiting in the buffer, has its life
							// set to 0. All but coins and enemies already knocked back are marked
							// hurt, so the knockback path turns each one into a dying enemy on its
							// next frame; an enemy already knocked back drops its coin when its
							// knockback ends.
							synchronized(enemyAnimationDraws) {
								for(int i=0;i<enemyAnimationDraws.size();i++)
								{
									enemyAnimationDraws.get(i).enemy_life=0;
									if(enemyAnimationDraws.get(i).type!=7&&enemyAnimationDraws.get(i).type!=8&&enemyAnimationDraws.get(i).type!=99)
									{
										enemyAnimationDraws.get(i).isHurted=true;
									}
								}
							}
							synchronized(enemyBuffers) {
								for(int i=0;i<enemyBuffers.size();i++)
								{
									enemyBuffers.get(i).enemy_life=0;
									if(enemyBuffers.get(i).type!=7&&enemyBuffers.get(i).type!=8&&enemyBuffers.get(i).type!=99)
									{
										enemyBuffers.get(i).isHurted=true;
									}
								}
							}
						}
						else if(ani.type==8)
						{
							play(5, 0);
							/**爆炸序列**/
							addMainRoleAnimationDraw(new MainRoleAnimationDraw(GameUtil.w/2,GameUtil.h/2, ani.mainRole_WaitBitmaps, 50L, true,2,mainRoleWait_to_left, 
							mainRoleAttack1_to_left,mainRoleAttack2_to_left,mainRoleAttack3_to_left,mainRoleAttack4_to_left,mainRoleAttack5_to_left,mainRoleHurted_to_left,mainRoleDead_to_left));
							addAnimationDraw(new AnimationDraw(0*GameUtil.beishu,150*GameUtil.beishu,ground_ex, 50L, false,2));
							addAnimationDraw(new AnimationDraw(50*GameUtil.beishu,150*GameUtil.beishu,ground_ex, 50L, false,2));
							addAnimationDraw(new AnimationDraw(100*GameUtil.beishu,150*GameUtil.beishu,ground_ex, 50L, false,2));
							addAnimationDraw(new AnimationDraw(150*GameUtil.beishu,150*GameUtil.beishu,ground_ex, 50L, false,2));
							addAnimationDraw(new AnimationDraw(200*GameUtil.beishu,150*GameUtil.beishu,ground_ex, 50L, false,2));
							addAnimationDraw(new AnimationDraw(250*GameUtil.beishu,150*GameUtil.beishu,ground_ex, 50L, false,2));
							addAnimationDraw(new AnimationDraw(300*GameUtil.beishu,150*GameUtil.beishu,ground_ex, 50L, false,2));
							addAnimationDraw(new AnimationDraw(350*GameUtil.beishu,150*GameUtil.beishu,ground_ex, 50L, false,2));
							addAnimationDraw(new AnimationDraw(400*GameUtil.beishu,150*GameUtil.beishu,ground_ex, 50L, false,2));
							addAnimationDraw(new AnimationDraw(450*GameUtil.beishu,150*GameUtil.beishu,ground_ex, 50L, false,2));
							addAnimationDraw(new AnimationDraw(500*GameUtil.beishu,150*GameUtil.beishu,ground_ex, 50L, false,2));
							addAnimationDraw(new AnimationDraw(550*GameUtil.beishu,150*GameUtil.beishu,ground_ex, 50L, false,2));
														
							synchronized(enemyAnimationDraws) {
								for(int i=0;i<enemyAnimationDraws.size();i++)
								{
									enemyAnimationDraws.get(i).enemy_life=0;
									if(enemyAnimationDraws.get(i).type!=7&&enemyAnimationDraws.get(i).type!=8&&enemyAnimationDraws.get(i).type!=99)
									{
										enemyAnimationDraws.get(i).isHurted=true;
									}
								}
							}
							synchronized(enemyBuffers) {
								for(int i=0;i<enemyBuffers.size();i++)
								{
									enemyBuffers.get(i).enemy_life=0;
									if(enemyBuffers.get(i).type!=7&&enemyBuffers.get(i).type!=8&&enemyBuffers.get(i).type!=99)
									{
										enemyBuffers.get(i).isHurted=true;
									}
								}
							}
						}
						else if(ani.type==11)
						{
							// Types 11 and 12 rebuild idle from the frames they carried, so the
							// hero keeps the same frame set without reading mainRoleType again.
							addMainRoleAnimationDraw(new MainRoleAnimationDraw(GameUtil.w/2,GameUtil.h/2, ani.mainRole_WaitBitmaps, 50L, true,1,ani.mainRole_WaitBitmaps, 
							ani.mainRole_Attack1Bitmaps,ani.mainRole_Attack2Bitmaps,ani.mainRole_Attack3Bitmaps,ani.mainRole_Attack4Bitmaps,ani.mainRole_Attack5Bitmaps,ani.mainRole_HurtedBitmaps,ani.mainRole_DeadBitmaps));
						}
						else if(ani.type==12)
						{
							addMainRoleAnimationDraw(new MainRoleAnimationDraw(GameUtil.w/2,GameUtil.h/2, ani.mainRole_WaitBitmaps, 50L, true,2,ani.mainRole_WaitBitmaps, 
							ani.mainRole_Attack1Bitmaps,ani.mainRole_Attack2Bitmaps,ani.mainRole_Attack3Bitmaps,ani.mainRole_Attack4Bitmaps,ani.mainRole_Attack5Bitmaps,ani.mainRole_HurtedBitmaps,ani.mainRole_DeadBitmaps));
						}
						else if(ani.type==15)
						{
							// A hit reaction returns to idle while life remains, and otherwise
							// moves to the dead pose (17 or 18), where the chain stops. Type 15
							// returns facing right (type 1) and type 16 facing left (type 2).
							if(mainRoleLife>0)
							{
								addMainRoleAnimationDraw(new MainRoleAnimationDraw(GameUtil.w/2,GameUtil.h/2, ani.mainRole_WaitBitmaps, 50L, true,1,ani.mainRole_WaitBitmaps, 
								ani.mainRole_Attack1Bitmaps,ani.mainRole_Attack2Bitmaps,ani.mainRole_Attack3Bitmaps,ani.mainRole_Attack4Bitmaps,ani.mainRole_Attack5Bitmaps,ani.mainRole_HurtedBitmaps,ani.mainRole_DeadBitmaps));
							}
							else
							{
								addMainRoleAnimationDraw(new MainRoleAnimationDraw(GameUtil.w/2,GameUtil.h/2, ani.mainRole_DeadBitmaps, 50L, true,17,ani.mainRole_WaitBitmaps, 
								ani.mainRole_Attack1Bitmaps,ani.mainRole_Attack2Bitmaps,ani.mainRole_Attack3Bitmaps,ani.mainRole_Attack4Bitmaps,ani.mainRole_Attack5Bitmaps,ani.mainRole_HurtedBitmaps,ani.mainRole_DeadBitmaps));
							}

						}
						else if(ani.type==16)
						{
							if(mainRoleLife>0)
							{
								addMainRoleAnimationDraw(new MainRoleAnimationDraw(GameUtil.w/2,GameUtil.h/2, ani.mainRole_WaitBitmaps, 50L, true,2,ani.mainRole_WaitBitmaps, 
								ani.mainRole_Attack1Bitmaps,ani.mainRole_Attack2Bitmaps,ani.mainRole_Attack3Bitmaps,ani.mainRole_Attack4Bitmaps,ani.mainRole_Attack5Bitmaps,ani.mainRole_HurtedBitmaps,ani.mainRole_DeadBitmaps));
							}
							else
							{
								addMainRoleAnimationDraw(new MainRoleAnimationDraw(GameUtil.w/2,GameUtil.h/2, ani.mainRole_DeadBitmaps, 50L, true,18,ani.mainRole_WaitBitmaps, 
								ani.mainRole_Attack1Bitmaps,ani.mainRole_Attack2Bitmaps,ani.mainRole_Attack3Bitmaps,ani.mainRole_Attack4Bitmaps,ani.mainRole_Attack5Bitmaps,ani.mainRole_HurtedBitmaps,ani.mainRole_DeadBitmaps));
							}
						}
					}
					// Every finished entry is removed, whether or not it queued a successor. The
					// successor waits in mainRoleBuffers and is drawn from the next frame.
					aniIt.remove();//播放完毕就删除这个东西
					continue;
				}
				canvas.drawBitmap(b, ani.x-b.getWidth()/2, ani.y-b.getHeight()/2, null);
				// Hit checks run only for a live entry, so a swing that a tap or hit has already
				// replaced stops dealing damage.
				if(ani.isRemove==false)
				{
					/**主角运动情况判断**/
					if(ani.type==3&&ani.step!=1&&ani.step!=2)
					{
						for(int i=0;i<enemyAnimationDraws.size();i++)
						{
							// A right-facing swing hits enemies from 0 to 80 scaled pixels to the
							// hero's right; enemies already in type 8 knockback and coins are
							// skipped. The check repeats every frame of the swing, so an enemy in
							// range can take damage several times from one swing.
							if(enemyAnimationDraws.get(i).x-ani.x<80*GameUtil.beishu&&enemyAnimationDraws.get(i).x-ani.x>0&&enemyAnimationDraws.get(i).type!=8&&enemyAnimationDraws.get(i).type!=99)
							{
								//打到怪物了,判断次数等
								enemyAnimationDraws.get(i).enemy_life=enemyAnimationDraws.get(i).enemy_life-mainAttackDamage;
								// Marking the enemy hurt hands it to the knockback path in
								// drawEnemyAnimation later in this same frame. Setting isHitEnemy
								// makes the swing end in idle instead of the held pose.
								enemyAnimationDraws.get(i).isHurted=true;
								addAnimationDraw(new AnimationDraw(enemyAnimationDraws.get(i).x, enemyAnimationDraws.get(i).y, hurt_xiaoguo ,50L,false,2));
								play(2, 0);
								ani.isHitEnemy=true;
							}
						}
					}
					else if(ani.type==4&&ani.step!=1&&ani.step!=2)
					{
						for(int i=0;i<enemyAnimationDraws.size();i++)
						{
							// The left-facing swing is the mirror: 0 to 80 scaled pixels to the
							// left, skipping enemies in type 7 knockback and coins.
							if(enemyAnimationDraws.get(i).x-ani.x>-80*GameUtil.beishu&&enemyAnimationDraws.get(i).x-ani.x<0&&enemyAnimationDraws.get(i).type!=7&&enemyAnimationDraws.get(i).type!=99)
							{
								//打到怪物了,判断次数等
								addAnimationDraw(new AnimationDraw(enemyAnimationDraws.get(i).x, enemyAnimationDraws.get(i).y, hurt_xiaoguo ,50L,false,2));
								enemyAnimationDraws.get(i).enemy_life=enemyAnimationDraws.get(i).enemy_life-mainAttackDamage;
								enemyAnimationDraws.get(i).isHurted=true;
								play(2, 0);
								ani.isHitEnemy=true;
							}
						}
					}
				}
				if(ani.isRemove) {
					aniIt.remove();
				}
			}
		}
	}
	/**
	 * Runs each enemy as a chain of entries, like the hero. Types: 3 and 4 walk right and left, 1
	 * and 2 stand beside the hero, 5 and 6 strike, 7 and 8 are knocked back, and 99 is a coin left
	 * by a dead enemy. Types 1, 3, 5 and 7 belong to enemies that entered from the left and 2, 4,
	 * 6 and 8 to those from the right, which is what type%2 tests. A walking entry is also
	 * replaced mid-animation when it reaches the hero or is hurt.
	 */
	public void drawEnemyAnimation(Canvas canvas){
		
		synchronized(this) {
            if(!enemyBuffers.isEmpty()) {  //判断集合中是否有值
            	enemyAnimationDraws.addAll(enemyBuffers);
            	enemyBuffers.clear();
            }
		}
		if(!enemyAnimationDraws.isEmpty()) {
			Iterator<EnemyAnimationDraw> aniIt = enemyAnimationDraws.iterator();
			while(aniIt.hasNext()) {
				EnemyAnimationDraw ani = aniIt.next();
				Bitmap b = ani.nextFrame(isStop);
				if(b==null) {
					if(ani.isRemove==false)
					{
						/*********************被打死处理*************************/
						if(ani.isHurted&&ani.enemy_life<=0)
						{
							if(ani.type%2==0)
							{
								addHurtEnemy(ani.type, ani.x+30*GameUtil.beishu, ani.enemy_life,ani.value,ani.enemy_WalkBitmaps,ani.enemy_WaitBitmaps,
										ani.enemy_AttackBitmaps,ani.enemy_DeadBitmaps,ani.enemy_DoneBitmaps);
							}
							else
							{
								addHurtEnemy(ani.type, ani.x-30*GameUtil.beishu, ani.enemy_life,ani.value,ani.enemy_WalkBitmaps,ani.enemy_WaitBitmaps,
										ani.enemy_AttackBitmaps,ani.enemy_DeadBitmaps,ani.enemy_DoneBitmaps);
							}
							
							aniIt.remove();
							continue;
						}
						
						/***********************平稳运动处理*******************************/
						if(ani.type==1)//朝右敌人攻击情况
						{
							// A standing enemy strikes when its wait animation ends. It is swapped
							// for the type 5 attack entry, and the hero is damaged at that moment,
							// not when the attack frames finish. The attack's first frame is drawn
							// now so the enemy does not vanish while the new entry waits in the
							// buffer.
							play(3, 0);
							addEnemyRoleAnimationDraw(new EnemyAnimationDraw(ani.x, GameUtil.h/2+20*GameUtil.beishu,  ani.enemy_AttackBitmaps,  60L, false, 5,0f,
							ani.enemy_life,ani.value,ani.enemy_WalkBitmaps,ani.enemy_WaitBitmaps,ani.enemy_AttackBitmaps,ani.enemy_DeadBitmaps,ani.enemy_DoneBitmaps));
							canvas.drawBitmap(shadow,ani.x-ani.enemy_AttackBitmaps[0].getWidth()/2,ani.y+ani.enemy_AttackBitmaps[0].getHeight()/2-30*GameUtil.beishu, null);
							canvas.drawBitmap(ani.enemy_AttackBitmaps[0],ani.x-ani.enemy_AttackBitmaps[0].getWidth()/2,ani.y-ani.enemy_AttackBitmaps[0].getHeight()/2, null);	
								for(int i=0;i<mainRoleAnimationDraws.size();i++)
								{
									// Each live hero entry that is not a swing or blast (types 3,
									// 4, 7, 8) costs 10 life, so those states make the hero
									// immune. Starting from 30, two hits leave 20 and then 10, and
									// the third calls MainRoleDie. At zero or below, the bar
									// becomes a 2 by 1 bitmap.
									if(mainRoleAnimationDraws.get(i).isRemove==false&&mainRoleAnimationDraws.get(i).type!=7&&mainRoleAnimationDraws.get(i).type!=8&&mainRoleAnimationDraws.get(i).type!=3&&mainRoleAnimationDraws.get(i).type!=4)
									{
										mainRoleLife=mainRoleLife-10;
										if(mainRoleLife>0)
										{
											xuetiao_wukuang = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.xuetiao_wubian), (int)(GameUtil.beishu*mainRoleLife),  (int)(GameUtil.beishu*12), true);
										}
										else
										{
											MainRoleDie();
											xuetiao_wukuang= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.xuetiao_wubian), 2,  1, true);
										}
										// The struck entry ends without a successor, and the hit
										// reaction queued for index 0 takes its place.
										mainRoleAnimationDraws.get(i).isRemove=true;
										/***播放主角被打动画***/
										if(i==0)
										{
											// An enemy from the left (type 1) produces a type 16
											// reaction, which returns to left-facing idle. An
											// enemy from the right produces type 15, which returns
											// to right-facing idle.
											addMainRoleAnimationDraw(new MainRoleAnimationDraw(GameUtil.w/2,GameUtil.h/2, mainRoleAnimationDraws.get(i).mainRole_HurtedBitmaps, 50L, false,16,mainRoleAnimationDraws.get(i).mainRole_WaitBitmaps, 
										mainRoleAnimationDraws.get(i).mainRole_Attack1Bitmaps,mainRoleAnimationDraws.get(i).mainRole_Attack2Bitmaps,mainRoleAnimationDraws.get(i).mainRole_Attack3Bitmaps,
										mainRoleAnimationDraws.get(i).mainRole_Attack4Bitmaps,mainRoleAnimationDraws.get(i).mainRole_Attack5Bitmaps,mainRoleAnimationDraws.get(i).mainRole_HurtedBitmaps,mainRoleAnimationDraws.get(i).mainRole_DeadBitmaps));
										}
										
									}
								}
						}
						else if(ani.type==5)//朝右敌人攻击后站立情况
						{	
							// After a strike the enemy stands again as type 1. The
							// stand-and-strike cycle repeats until the enemy is hurt or the game
							// restarts.
							addEnemyRoleAnimationDraw(new EnemyAnimationDraw(ani.x, GameUtil.h/2+20*GameUtil.beishu,  ani.enemy_WaitBitmaps,  100L, false, 1,0f,
							ani.enemy_life,ani.value,ani.enemy_WalkBitmaps,ani.enemy_WaitBitmaps,ani.enemy_AttackBitmaps,ani.enemy_DeadBitmaps,ani.enemy_DoneBitmaps));
							canvas.drawBitmap(shadow,ani.x-ani.enemy_WaitBitmaps[0].getWidth()/2,ani.y+ani.enemy_WaitBitmaps[0].getHeight()/2-30*GameUtil.beishu, null);
							canvas.drawBitmap(ani.enemy_WaitBitmaps[0],ani.x-ani.enemy_WaitBitmaps[0].getWidth()/2,ani.y-ani.enemy_WaitBitmaps[0].getHeight()/2, null);

						}
						else if(ani.type==2)//朝左敌人攻击情况
						{
							play(3, 0);
							addEnemyRoleAnimationDraw(new EnemyAnimationDraw(ani.x, GameUtil.h/2+20*GameUtil.beishu,  ani.enemy_AttackBitmaps,  60L, false, 6,0f,
							ani.enemy_life,ani.value,ani.enemy_WalkBitmaps,ani.enemy_WaitBitmaps,ani.enemy_AttackBitmaps,ani.enemy_DeadBitmaps,ani.enemy_DoneBitmaps));
							canvas.drawBitmap(shadow,ani.x-ani.enemy_AttackBitmaps[0].getWidth()/2,ani.y+ani.enemy_AttackBitmaps[0].getHeight()/2-30*GameUtil.beishu, null);
							canvas.drawBitmap(ani.enemy_AttackBitmaps[0],ani.x-ani.enemy_AttackBitmaps[0].getWidth()/2,ani.y-ani.enemy_AttackBitmaps[0].getHeight()/2, null);
								for(int i=0;i<mainRoleAnimationDraws.size();i++)
								{
									if(mainRoleAnimationDraws.get(i).isRemove==false&&mainRoleAnimationDraws.get(i).type!=7&&mainRoleAnimationDraws.get(i).type!=8&&mainRoleAnimationDraws.get(i).type!=3&&mainRoleAnimationDraws.get(i).type!=4)
									{
										mainRoleLife=mainRoleLife-10;
										if(mainRoleLife>0)
										{
											xuetiao_wukuang = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.xuetiao_wubian), (int)(GameUtil.beishu*mainRoleLife),  (int)(GameUtil.beishu*12), true);
										}
										else
										{
											MainRoleDie();
											xuetiao_wukuang= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.xuetiao_wubian), 2,  1, true);
										}
										mainRoleAnimationDraws.get(i).isRemove=true;
										/***播放主角被打动画***/
										if(i==0)
										{
											addMainRoleAnimationDraw(new MainRoleAnimationDraw(GameUtil.w/2,GameUtil.h/2, mainRoleAnimationDraws.get(i).mainRole_HurtedBitmaps, 50L, false,15,mainRoleAnimationDraws.get(i).mainRole_WaitBitmaps, 
										mainRoleAnimationDraws.get(i).mainRole_Attack1Bitmaps,mainRoleAnimationDraws.get(i).mainRole_Attack2Bitmaps,mainRoleAnimationDraws.get(i).mainRole_Attack3Bitmaps,
										mainRoleAnimationDraws.get(i).mainRole_Attack4Bitmaps,mainRoleAnimationDraws.get(i).mainRole_Attack5Bitmaps,mainRoleAnimationDraws.get(i).mainRole_HurtedBitmaps,mainRoleAnimationDraws.get(i).mainRole_DeadBitmaps));
										}
									}
								}
						}
						else if(ani.type==6)//朝左敌人攻击后站立情况
						{	
							addEnemyRoleAnimationDraw(new EnemyAnimationDraw(ani.x, GameUtil.h/2+20*GameUtil.beishu,  ani.enemy_WaitBitmaps,  100L, false, 2,0f,
							ani.enemy_life,ani.value,ani.enemy_WalkBitmaps,ani.enemy_WaitBitmaps,ani.enemy_AttackBitmaps,ani.enemy_DeadBitmaps,ani.enemy_DoneBitmaps));
							canvas.drawBitmap(shadow,ani.x-ani.enemy_WaitBitmaps[0].getWidth()/2,ani.y+ani.enemy_WaitBitmaps[0].getHeight()/2-30*GameUtil.beishu, null);
							canvas.drawBitmap(ani.enemy_WaitBitmaps[0],ani.x-ani.enemy_WaitBitmaps[0].getWidth()/2,ani.y-ani.enemy_WaitBitmaps[0].getHeight()/2, null);
						}
						
						/**************************被击退处理****************************/
						/**没死就继续走,死了就变成掉落金币的尸体
						 ****/
						else if(ani.type==7)
						{
							// When knockback ends, a surviving enemy walks toward the hero again
							// at a fixed 1.2 instead of its spawn speed, or at -1.2 from the
							// right. A dead one becomes a type 99 coin that uses its done frame
							// and keeps its value.
							if(ani.enemy_life>0)
							{
								addEnemyRoleAnimationDraw(new EnemyAnimationDraw(ani.x, GameUtil.h/2+20*GameUtil.beishu,  ani.enemy_WalkBitmaps,  100L, true, 3,1.2f,
								ani.enemy_life,ani.value,ani.enemy_WalkBitmaps,ani.enemy_WaitBitmaps,ani.enemy_AttackBitmaps,ani.enemy_DeadBitmaps,ani.enemy_DoneBitmaps));
								canvas.drawBitmap(shadow,ani.x-ani.enemy_WalkBitmaps[0].getWidth()/2,ani.y+ani.enemy_WalkBitmaps[0].getHeight()/2-30*GameUtil.beishu, null);
								canvas.drawBitmap(ani.enemy_WalkBitmaps[0],ani.x-ani.enemy_WalkBitmaps[0].getWidth()/2,ani.y-ani.enemy_WalkBitmaps[0].getHeight()/2, null);
							}
							else
							{
								addEnemyRoleAnimationDraw(new EnemyAnimationDraw(ani.x, GameUtil.h/2+20*GameUtil.beishu,  ani.enemy_DoneBitmaps,  50L, true, 99,0f,
								ani.enemy_life,ani.value,ani.enemy_WalkBitmaps,ani.enemy_WaitBitmaps,ani.enemy_AttackBitmaps,ani.enemy_DeadBitmaps,ani.enemy_DoneBitmaps));
							}
						}
						else if(ani.type==8)
						{
							if(ani.enemy_life>0)
							{
								addEnemyRoleAnimationDraw(new EnemyAnimationDraw(ani.x, GameUtil.h/2+20*GameUtil.beishu,  ani.enemy_WalkBitmaps,  100L, true, 4,-1.2f,
								ani.enemy_life,ani.value,ani.enemy_WalkBitmaps,ani.enemy_WaitBitmaps,ani.enemy_AttackBitmaps,ani.enemy_DeadBitmaps,ani.enemy_DoneBitmaps));
								canvas.drawBitmap(shadow,ani.x-ani.enemy_WalkBitmaps[0].getWidth()/2,ani.y+ani.enemy_WalkBitmaps[0].getHeight()/2-30*GameUtil.beishu, null);
								canvas.drawBitmap(ani.enemy_WalkBitmaps[0],ani.x-ani.enemy_WalkBitmaps[0].getWidth()/2,ani.y-ani.enemy_WalkBitmaps[0].getHeight()/2, null);
							}
							else
							{
								addEnemyRoleAnimationDraw(new EnemyAnimationDraw(ani.x, GameUtil.h/2+20*GameUtil.beishu,  ani.enemy_DoneBitmaps,  50L, true, 99,0f,
								ani.enemy_life,ani.value,ani.enemy_WalkBitmaps,ani.enemy_WaitBitmaps,ani.enemy_AttackBitmaps,ani.enemy_DeadBitmaps,ani.enemy_DoneBitmaps));
							}
						}
						
						
						
					}
					aniIt.remove();//播放完毕就删除这个东西
					continue;
				}
				else
				{
					if(ani.type==99)
					{
						// A coin blinks by drawing only on even values of its drawTime, and once
						// that counter passes 20 it is credited and removed.
						if(ani.drawTime%2==0)
						{
							canvas.drawBitmap(shadow,ani.x-shadow.getWidth()/2,ani.y+b.getHeight()/2-30*GameUtil.beishu, null);
							canvas.drawBitmap(b, ani.x-b.getWidth()/2, ani.y-b.getHeight()/2, null);
						}
						if(ani.drawTime>20)
						{
							// Only the values 1, 5, 10, 20 and 50 have a matching +N label and are
							// credited. A coin with any other value is removed without being added
							// to money. Each credit copies money to Setting and saves it
							// immediately.
							if(ani.value==1)
							{
								money=money+ani.value;
								addAnimationDraw(new AnimationDraw(ani.x,ani.y, addmoney1, 1500L,false,101));
								Setting.money=money;
								GameUtil.saveGameState(gameContext);
							}
							else if(ani.value==5)
							{
								money=money+ani.value;
								addAnimationDraw(new AnimationDraw(ani.x,ani.y, addmoney5, 1500L,false,101));
								Setting.money=money;
								GameUtil.saveGameState(gameContext);
							}
							else if(ani.value==10)
							{
								money=money+ani.value;
								addAnimationDraw(new AnimationDraw(ani.x,ani.y, addmoney10, 1500L,false,101));
								Setting.money=money;
								GameUtil.saveGameState(gameContext);
							}
							else if(ani.value==20)
							{
								money=money+ani.value;
								addAnimationDraw(new AnimationDraw(ani.x,ani.y, addmoney20, 1500L,false,101));
								Setting.money=money;
								GameUtil.saveGameState(gameContext);
							}
							else if(ani.value==50)
							{
								money=money+ani.value;
								addAnimationDraw(new AnimationDraw(ani.x,ani.y, addmoney50, 1500L,false,101));
								Setting.money=money;
								GameUtil.saveGameState(gameContext);
							}
							ani.isRemove=true;
						}
					}
					else
					{
						canvas.drawBitmap(shadow,ani.x-shadow.getWidth()/2,ani.y+b.getHeight()/2-30*GameUtil.beishu, null);
						canvas.drawBitmap(b, ani.x-b.getWidth()/2, ani.y-b.getHeight()/2, null);
					}
				}
				
				
				//玩家碰到敌人,敌人进入攻击状态
				if(Math.abs(ani.x-GameUtil.w/2)<60*GameUtil.beishu&&(!isStop))
				{
					if(ani.type==3)
					{
						addEnemyRoleAnimationDraw(new EnemyAnimationDraw(ani.x, GameUtil.h/2+20*GameUtil.beishu,  ani.enemy_WaitBitmaps,  100L, false, 1,0f,
						ani.enemy_life,ani.value,ani.enemy_WalkBitmaps,ani.enemy_WaitBitmaps,ani.enemy_AttackBitmaps,ani.enemy_DeadBitmaps,ani.enemy_DoneBitmaps));
						ani.isRemove=true;
					}
					else if(ani.type==4)
					{
						addEnemyRoleAnimationDraw(new EnemyAnimationDraw(ani.x, GameUtil.h/2+20*GameUtil.beishu,  ani.enemy_WaitBitmaps,  100L, false, 2,0f,
						ani.enemy_life,ani.value,ani.enemy_WalkBitmaps,ani.enemy_WaitBitmaps,ani.enemy_AttackBitmaps,ani.enemy_DeadBitmaps,ani.enemy_DoneBitmaps));
						ani.isRemove=true;
					}
				}
				else
				{
					if(isStop==false)
					{
						// Every other entry moves by enemy_speed times GameUtil.beishu per
						// unpaused frame. At beishu 1, a level 1 walker moves 0.5 to 2.0 per frame
						// and a knockback moves 5.
						ani.x=ani.x+ani.enemy_speed*GameUtil.beishu;
					}
					
				}

				//加入被攻击会后退功能
				if(ani.isHurted)
				{
					if(ani.type%2==0)
					{
						addHurtEnemy(ani.type, ani.x+30*GameUtil.beishu, ani.enemy_life,ani.value,ani.enemy_WalkBitmaps,ani.enemy_WaitBitmaps,
								ani.enemy_AttackBitmaps,ani.enemy_DeadBitmaps,ani.enemy_DoneBitmaps);
					}
					else
					{
						addHurtEnemy(ani.type, ani.x-30*GameUtil.beishu, ani.enemy_life,ani.value,ani.enemy_WalkBitmaps,ani.enemy_WaitBitmaps,
								ani.enemy_AttackBitmaps,ani.enemy_DeadBitmaps,ani.enemy_DoneBitmaps);
					}
					aniIt.remove();
					continue;
				}
				if(ani.isRemove) {
					aniIt.remove();
				}
			}
		}
	}
	/**
	 * These four methods queue an entry for the next frame under this object's lock, which doDraw
	 * holds for the whole frame. A call from another thread waits until the frame ends, and a call
	 * from the draw thread re-enters.
	 */
	public void addAnimationDraw(AnimationDraw animationDraw) {
		synchronized(this) {
			buffers.add(animationDraw);
		}
	}
	public void addUIAnimationDraw(AnimationDraw animationDraw) {
		synchronized(this) {
			buffers2.add(animationDraw);
		}
	}
	public void addMainRoleAnimationDraw(MainRoleAnimationDraw animationDraw) {
		synchronized(this) {
			mainRoleBuffers.add(animationDraw);
		}
	}
	public void addEnemyRoleAnimationDraw(EnemyAnimationDraw animationDraw) {
		synchronized(this) {
			enemyBuffers.add(animationDraw);
		}
	}
	/**
	 * The loop in run reads this volatile flag and stops after posting the current frame.
	 */
	public void stopDrawing() {
		running = false;
	}
	
	/**
	 * 通过Handler把游戏状态变化通知给界面
	 * 
	 * @param mode
	 *            状态类型,主角死亡时为1
	 * @param message
	 *            附带的文字
	 */
	public void setState(int mode, CharSequence message) {
		// Only modes 1 and 2 send anything, and MainRoleDie sends mode 1. The receiver gets
		// end_game and level_up in the bundle, with level_up set to 4 for mode 2.
		synchronized (surfaceHolder) {
			if (mode == 1 ) {
				Message msg = mHandler.obtainMessage();
				Bundle b = new Bundle();
				b.putInt("level_up", 0);
				b.putInt("end_game", 0);
				msg.setData(b);
				mHandler.sendMessage(msg);
			} 
			else if (mode == 2 ) {
				Message msg = mHandler.obtainMessage();
				Bundle b = new Bundle();
				b.putInt("end_game", 0);
				b.putInt("level_up", 4);
				msg.setData(b);
				mHandler.sendMessage(msg);
			} 
		}
	}
	/**
	 * Builds every bitmap and queues the starting entries. Sprite sheets follow one pattern:
	 * decode, scale to exactly count frames wide, cut frame i at x = i*frameWidth, then recycle
	 * the sheet. The frame width is cast to int before multiplying, so the sheet is an exact
	 * multiple. At beishu 1.33, (int)(150*1.33) = 199, the sheet is 796 wide, and frames start at
	 * 0, 199, 398 and 597.
	 */
	public void prepareImage(Context context) {//预加载某些图片。
		shadow = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.shadow), (int)(GameUtil.beishu*60), (int)(GameUtil.beishu*20), true);
		//背景
		int bgType=(int)(Math.random()*3);
		if(bgType==0)
		{
			mainBg = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.gamebg), (int)GameUtil.w, (int)GameUtil.h, true);
		}
		else if(bgType==1)
		{
			mainBg = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.gamebg2), (int)GameUtil.w, (int)GameUtil.h, true);
		}
		else if(bgType==2)
		{
			mainBg = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.gamebg3), (int)GameUtil.w, (int)GameUtil.h, true);
		}
		
		
		// Queued first in the general list, so the background is drawn before the entries added
		// after it.
		addAnimationDraw(new AnimationDraw((int)(GameUtil.w/2), (int)(GameUtil.h/2), mainBg,1000,1));
		addAnimationDraw(new AnimationDraw((int)(GameUtil.w/2), (int)(GameUtil.h/2+30*GameUtil.beishu), shadow,1000,1));
		gameEndBg = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.game_end_bg), (int)(200*GameUtil.beishu), (int)(300*GameUtil.beishu), true);

		warning_hugewave=new Bitmap[1];
		warning_hugewave[0] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.wave_enemyen), (int)(200*GameUtil.beishu), (int)(20*GameUtil.beishu), true);
		// The width is GameUtil.beishu times mainRoleLife, which is why the constructor copies
		// Setting.life before calling here.
		xuetiao_wukuang= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.xuetiao_wubian), (int)(GameUtil.beishu*mainRoleLife),  (int)(GameUtil.beishu*12), true);
		nengliang_wukuang= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.nengliangtiao_wukuang), (int)(GameUtil.beishu*100),  (int)(GameUtil.beishu*6), true);
		nengliang_kuang= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.kuang1), (int)(GameUtil.beishu*108),  (int)(GameUtil.beishu*9), true);
		btn_bg_red= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.btn2), (int)(GameUtil.beishu*70),  (int)(GameUtil.beishu*30), true);
		btn_bg_dark= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.btn1), (int)(GameUtil.beishu*70),  (int)(GameUtil.beishu*30), true);

		btn_attack1_to_right= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.btn_attack1_to_right), (int)(GameUtil.beishu*100),  (int)(GameUtil.beishu*100), true);
		// Attack buttons go in the UI list. Types 301 and 302 make drawUIAnimation print the
		// remaining special counts over them, while type 1 buttons are drawn plain.
		addUIAnimationDraw(new AnimationDraw((int)(GameUtil.w-70*GameUtil.beishu), (int)(200*GameUtil.beishu), btn_attack1_to_right,1000,1));

		btn_attack2_to_right= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.btn_attack2), (int)(GameUtil.beishu*60),  (int)(GameUtil.beishu*60), true);
		addUIAnimationDraw(new AnimationDraw((int)(GameUtil.w-30*GameUtil.beishu), (int)(GameUtil.h-30*GameUtil.beishu), btn_attack2_to_right,1000,302));
		btn_attack3_to_right= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.btn_attack3_to_right), (int)(GameUtil.beishu*70),  (int)(GameUtil.beishu*70), true);
		addUIAnimationDraw(new AnimationDraw((int)(GameUtil.w-50*GameUtil.beishu), (int)(100*GameUtil.beishu), btn_attack3_to_right,1000,301));
		btn_attack1_to_left= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.btn_attack1_to_left), (int)(GameUtil.beishu*100),  (int)(GameUtil.beishu*100), true);
		addUIAnimationDraw(new AnimationDraw((int)(GameUtil.beishu*70), (int)(200*GameUtil.beishu), btn_attack1_to_left,1000,1));

		btn_attack3_to_left= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.btn_attack3_to_left), (int)(GameUtil.beishu*70),  (int)(GameUtil.beishu*70), true);
		addUIAnimationDraw(new AnimationDraw((int)(GameUtil.beishu*50), (int)(100*GameUtil.beishu), btn_attack3_to_left,1000,301));
		
		
		// Four-frame hit flash, queued on an enemy when a swing connects.
		hurt_xiaoguo=new Bitmap[4];
		hurt_xiaoguo[0] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.hit1_1), (int)(GameUtil.beishu*60),  (int)(GameUtil.beishu*60), true);
		hurt_xiaoguo[1] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.hit1_2), (int)(GameUtil.beishu*60),  (int)(GameUtil.beishu*60), true);
		hurt_xiaoguo[2] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.hit1_3), (int)(GameUtil.beishu*60),  (int)(GameUtil.beishu*60), true);
		hurt_xiaoguo[3] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.hit1_4), (int)(GameUtil.beishu*60),  (int)(GameUtil.beishu*60), true);

		//金币
		Bitmap jinbi_huancunBitmap= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.gold), (int)(GameUtil.beishu*80),  (int)(GameUtil.beishu*20), true);
		// The coin strip is scaled to 80 by 20 and cut into four 20-wide frames for the spinner
		// beside the money total.
		jinbi=new Bitmap[4];
		for (int i = 0; i <4; i++) {
			jinbi[i] = Bitmap.createBitmap(jinbi_huancunBitmap, (int)(GameUtil.beishu*20) * i, 0, (int)(GameUtil.beishu*20),(int)(GameUtil.beishu*20));
			
		}
		jinbi_huancunBitmap.recycle();
		jinbi_huancunBitmap=null;
		
		//金币运动
		addmoney1=new Bitmap[1];
		addmoney1[0] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.addgold1), (int)(GameUtil.beishu*50),  (int)(GameUtil.beishu*20), true);
		addmoney5=new Bitmap[1];
		addmoney5[0] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.addgold5), (int)(GameUtil.beishu*50),  (int)(GameUtil.beishu*20), true);
		addmoney10=new Bitmap[1];
		addmoney10[0] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.addgold10), (int)(GameUtil.beishu*50),  (int)(GameUtil.beishu*20), true);
		addmoney20=new Bitmap[1];
		addmoney20[0] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.addgold20), (int)(GameUtil.beishu*50),  (int)(GameUtil.beishu*20), true);
		addmoney50=new Bitmap[1];
		addmoney50[0] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.addgold50), (int)(GameUtil.beishu*50),  (int)(GameUtil.beishu*20), true);
		
		
		// Coin spinner at (300, 40)*beishu, with the money text from doDraw just to its right.
		addAnimationDraw(new AnimationDraw((int)(300*GameUtil.beishu),  (int)(40*GameUtil.beishu), jinbi, 100L,true,1,1));

		
		
		btn_mo_ping=new Bitmap[1];
		btn_mo_ping[0] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.btn_add_mana), (int)(GameUtil.beishu*50),  (int)(GameUtil.beishu*50), true);
		btn_xue_ping=new Bitmap[1];
		btn_xue_ping[0] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.btn_add_life), (int)(GameUtil.beishu*50),  (int)(GameUtil.beishu*50), true);
		
		// Item buttons go in the general list, not the UI list. drawBasicAnimation prints their
		// counts as types 303 and 304, and they are drawn under the hero and enemies.
		addAnimationDraw(new AnimationDraw((int)(GameUtil.w-160*GameUtil.beishu),  (int)(GameUtil.h-25*GameUtil.beishu), btn_mo_ping, 100L,true,304,1));
		addAnimationDraw(new AnimationDraw((int)(GameUtil.w-100*GameUtil.beishu),  (int)(GameUtil.h-25*GameUtil.beishu), btn_xue_ping, 100L,true,303,1));
		
		
		//花费的1234567890数字
		Bitmap shuzi_huancunBitmap= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.gold), (int)(GameUtil.beishu*120),  (int)(GameUtil.beishu*16), true);
		// Ten 12-wide frames cut from the same resource as the coin strip, scaled to 120 by 16.
		jinqian_shuzi=new Bitmap[10];
		for (int i = 0; i <10; i++) {
			jinqian_shuzi[i] = Bitmap.createBitmap(shuzi_huancunBitmap, (int)(GameUtil.beishu*12) * i, 0, (int)(GameUtil.beishu*12),(int)(GameUtil.beishu*16));
			
		}
		shuzi_huancunBitmap.recycle();
		shuzi_huancunBitmap=null;
		
		//主角进入
		if(mainRoleType==2)
		{
			//主角2图片	
			icon_main_role= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.touxiang2), (int)(GameUtil.beishu*200),  (int)(GameUtil.beishu*60), true);
			// Portrait in the UI list at (130, 50)*beishu, next to the life bar drawn at (82, 39).
			addUIAnimationDraw(new AnimationDraw((int)(GameUtil.beishu*130), (int)(50*GameUtil.beishu), icon_main_role,1000,1));

			// Hero frames are 150*beishu square, and the wait sheet holds four of them.
			Bitmap mainRoleWait_to_right_huancunBitmap= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.mainrole2_stand_to_right), (int)(GameUtil.beishu*150)*4,  (int)(GameUtil.beishu*150), true);
			mainRoleWait_to_right=new Bitmap[4];
			for (int i = 0; i <4; i++) {
				mainRoleWait_to_right[i] = Bitmap.createBitmap(mainRoleWait_to_right_huancunBitmap, (int)(GameUtil.beishu*150) * i, 0, (int)(GameUtil.beishu*150),(int)(GameUtil.beishu*150));
			}
			mainRoleWait_to_right_huancunBitmap.recycle();
			mainRoleWait_to_right_huancunBitmap=null;
			
			// Single pose shown at 2000L after a swing that hits nothing.
			mainRoleHan_to_right=new Bitmap[1];
			mainRoleHan_to_right[0]= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.mainrole2_han_to_right), (int)(GameUtil.beishu*150),  (int)(GameUtil.beishu*150), true);
			
			
			
			Bitmap mainRoleHurted_to_right_huancunBitmap= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.mainrole2_dead_to_right), (int)(GameUtil.beishu*150)*2,  (int)(GameUtil.beishu*150), true);
			mainRoleHurted_to_right=new Bitmap[2];
			for (int i = 0; i <2; i++) {
				mainRoleHurted_to_right[i] = Bitmap.createBitmap(mainRoleHurted_to_right_huancunBitmap, (int)(GameUtil.beishu*150) * i, 0, (int)(GameUtil.beishu*150),(int)(GameUtil.beishu*150));
			}
			mainRoleDead_to_right=new Bitmap[1];
			mainRoleDead_to_right[0]= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.mainrole2_dead), (int)(GameUtil.beishu*150),  (int)(GameUtil.beishu*150), true);
			
			
			Bitmap mainRoleWait_to_left_huancunBitmap= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.mainrole2_stand_to_left), (int)(GameUtil.beishu*150)*4,  (int)(GameUtil.beishu*150), true);
			mainRoleWait_to_left=new Bitmap[4];
			// Counting i down from 4 fills index 4-i from column 4-i, the same left-to-right order
			// as the right-facing sheet.
			for (int i = 4; i >0; i--) {
				mainRoleWait_to_left[4-i] = Bitmap.createBitmap(mainRoleWait_to_left_huancunBitmap, (int)(GameUtil.beishu*150) * (4-i), 0, (int)(GameUtil.beishu*150),(int)(GameUtil.beishu*150));
			}
			mainRoleWait_to_left_huancunBitmap.recycle();
			mainRoleWait_to_left_huancunBitmap=null;
			
			mainRoleHan_to_left=new Bitmap[1];
			mainRoleHan_to_left[0]= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.mainrole2_han_to_left), (int)(GameUtil.beishu*130),  (int)(GameUtil.beishu*130), true);
			
			
			
			Bitmap mainRoleHurted_to_left_huancunBitmap= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.mainrole2_dead_to_left), (int)(GameUtil.beishu*150)*2,  (int)(GameUtil.beishu*150), true);
			mainRoleHurted_to_left=new Bitmap[2];
			for (int i = 2; i >0; i--) {
				mainRoleHurted_to_left[2-i] = Bitmap.createBitmap(mainRoleHurted_to_left_huancunBitmap, (int)(GameUtil.beishu*150) * (2-i), 0, (int)(GameUtil.beishu*150),(int)(GameUtil.beishu*150));
			}
			mainRoleDead_to_left=new Bitmap[1];
			mainRoleDead_to_left[0]= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.mainrole2_dead), (int)(GameUtil.beishu*150),  (int)(GameUtil.beishu*150), true);
			
			
			Bitmap mainRoleAttack1_to_right_huancunBitmap= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.mainrole2_attack1_to_right), (int)(GameUtil.beishu*150)*10,  (int)(GameUtil.beishu*150), true);
			mainRoleAttack1_to_right=new Bitmap[10];
			for (int i = 0; i <10; i++) {
				mainRoleAttack1_to_right[i] = Bitmap.createBitmap(mainRoleAttack1_to_right_huancunBitmap, (int)(GameUtil.beishu*150) * i, 0, (int)(GameUtil.beishu*150),(int)(GameUtil.beishu*150));
			}
			mainRoleAttack1_to_right_huancunBitmap.recycle();
			mainRoleAttack1_to_right_huancunBitmap=null;
			
			
			// A 13-frame swing that the attack methods pick at random instead of the 10-frame one.
			// The gun special started by addMainRoleAttack3ToRight also uses it.
			Bitmap mainRoleAttack3_to_right_huancunBitmap= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.mainrole2_attack2_to_right), (int)(GameUtil.beishu*150)*13,  (int)(GameUtil.beishu*150), true);
			mainRoleAttack3_to_right=new Bitmap[13];
			for (int i = 0; i <13; i++) {
				mainRoleAttack3_to_right[i] = Bitmap.createBitmap(mainRoleAttack3_to_right_huancunBitmap, (int)(GameUtil.beishu*150) * i, 0, (int)(GameUtil.beishu*150),(int)(GameUtil.beishu*150));
			}
			mainRoleAttack3_to_right_huancunBitmap.recycle();
			mainRoleAttack3_to_right_huancunBitmap=null;
			
			// Frames for addMainRoleAttack4ToRight, which still runs as type 5 and so fires a
			// bullet when it ends.
			Bitmap mainRoleAttack4_to_right_huancunBitmap= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.mainrole2_special_attack_to_right), (int)(GameUtil.beishu*150)*13,  (int)(GameUtil.beishu*150), true);
			mainRoleAttack4_to_right=new Bitmap[13];
			for (int i = 0; i <13; i++) {
				mainRoleAttack4_to_right[i] = Bitmap.createBitmap(mainRoleAttack4_to_right_huancunBitmap, (int)(GameUtil.beishu*150) * i, 0, (int)(GameUtil.beishu*150),(int)(GameUtil.beishu*150));
			}
			mainRoleAttack4_to_right_huancunBitmap.recycle();
			mainRoleAttack4_to_right_huancunBitmap=null;
			
			// The 21-frame blast animation that addMainRoleAttack5 plays in both directions.
			Bitmap mainRoleAttack5_to_right_huancunBitmap= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.mainrole2_special_attack), (int)(GameUtil.beishu*150)*21,  (int)(GameUtil.beishu*150), true);
			mainRoleAttack5_to_right=new Bitmap[21];
			for (int i = 0; i <21; i++) {
				mainRoleAttack5_to_right[i] = Bitmap.createBitmap(mainRoleAttack5_to_right_huancunBitmap, (int)(GameUtil.beishu*150) * i, 0, (int)(GameUtil.beishu*150),(int)(GameUtil.beishu*150));
			}
			mainRoleAttack5_to_right_huancunBitmap.recycle();
			mainRoleAttack5_to_right_huancunBitmap=null;
			
			
			
			Bitmap mainRoleAttack1_to_left_huancunBitmap= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.mainrole2_attack1_to_left), (int)(GameUtil.beishu*150)*10,  (int)(GameUtil.beishu*150), true);
			mainRoleAttack1_to_left=new Bitmap[10];
			for (int i = 10; i>0; i--) {
				mainRoleAttack1_to_left[10-i] = Bitmap.createBitmap(mainRoleAttack1_to_left_huancunBitmap, (int)(GameUtil.beishu*150) * (10-i), 0, (int)(GameUtil.beishu*150),(int)(GameUtil.beishu*150));
			}
			mainRoleAttack1_to_left_huancunBitmap.recycle();
			mainRoleAttack1_to_left_huancunBitmap=null;
			
			
			
			Bitmap mainRoleAttack3_to_left_huancunBitmap= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.mainrole2_attack2_to_left), (int)(GameUtil.beishu*150)*13,  (int)(GameUtil.beishu*150), true);
			mainRoleAttack3_to_left=new Bitmap[13];
			for (int i = 13; i>0; i--) {
				// Index 13-i takes column i-1, so index 0 holds the last column and the left sheet
				// is stored in reverse order.
				mainRoleAttack3_to_left[13-i] = Bitmap.createBitmap(mainRoleAttack3_to_left_huancunBitmap, (int)(GameUtil.beishu*150) * (i-1), 0, (int)(GameUtil.beishu*150),(int)(GameUtil.beishu*150));
			}
			mainRoleAttack3_to_left_huancunBitmap.recycle();
			mainRoleAttack3_to_left_huancunBitmap=null;

			Bitmap mainRoleAttack4_to_left_huancunBitmap= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.mainrole2_special_attack_to_left), (int)(GameUtil.beishu*150)*13,  (int)(GameUtil.beishu*150), true);
			mainRoleAttack4_to_left=new Bitmap[13];
			// Also reversed: index 12-i takes column i, so column 12 becomes frame 0.
			for (int i = 12; i>=0; i--) {
				mainRoleAttack4_to_left[12-i] = Bitmap.createBitmap(mainRoleAttack4_to_left_huancunBitmap, (int)(GameUtil.beishu*150) * i, 0, (int)(GameUtil.beishu*150),(int)(GameUtil.beishu*150));
			}
			mainRoleAttack4_to_left_huancunBitmap.recycle();
			mainRoleAttack4_to_left_huancunBitmap=null;
			
			// The left blast uses the same array as the right blast.
			mainRoleAttack5_to_left=mainRoleAttack5_to_right;
		}
		// Starts the hero chain with right-facing idle (type 1).
		addMainRoleAnimationDraw(new MainRoleAnimationDraw(GameUtil.w/2,GameUtil.h/2, mainRoleWait_to_right, 50L, true,1,mainRoleWait_to_right, 
		mainRoleAttack1_to_right,mainRoleAttack2_to_right,mainRoleAttack3_to_right,mainRoleAttack4_to_right,mainRoleAttack5_to_right,mainRoleHurted_to_right,mainRoleDead_to_right));

		//敌人1
		Bitmap enemy1_walk_to_right_huancunBitmap= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.zombie1_walk_to_right), (int)(GameUtil.beishu*100)*7,  (int)(GameUtil.beishu*100), true);
		// Enemy1 frames are 100*beishu square, with 7 walking, 8 attacking and 4 dying frames per
		// direction.
		enemy1_walk_to_rightBitmap=new Bitmap[7];
		for (int i = 0; i <7; i++) {
			enemy1_walk_to_rightBitmap[i] = Bitmap.createBitmap(enemy1_walk_to_right_huancunBitmap, (int)(GameUtil.beishu*100) * i, 0, (int)(GameUtil.beishu*100),(int)(GameUtil.beishu*100));
		}
		enemy1_walk_to_right_huancunBitmap.recycle();
		enemy1_walk_to_right_huancunBitmap=null;
		
		// The standing pose reuses the first walk frame, and the coin (done) frame is the last
		// dying frame.
		enemy1_wait_to_rightBitmap=new Bitmap[1];
		enemy1_wait_to_rightBitmap[0]=enemy1_walk_to_rightBitmap[0];
		
		Bitmap enemy1_attack_to_right_huancunBitmap= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.zombie1_attack_to_right), (int)(GameUtil.beishu*100)*8,  (int)(GameUtil.beishu*100), true);
		enemy1_attack_to_rightBitmap=new Bitmap[8];
		for (int i = 0; i <8; i++) {
			enemy1_attack_to_rightBitmap[i] = Bitmap.createBitmap(enemy1_attack_to_right_huancunBitmap, (int)(GameUtil.beishu*100) * i, 0, (int)(GameUtil.beishu*100),(int)(GameUtil.beishu*100));
		}
		enemy1_attack_to_right_huancunBitmap.recycle();
		enemy1_attack_to_right_huancunBitmap=null;
		
		Bitmap enemy1_die_to_right_huancunBitmap= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.zombie1_dead_to_right), (int)(GameUtil.beishu*100)*4,  (int)(GameUtil.beishu*100), true);
		enemy1_die_to_rightBitmap=new Bitmap[4];
		for (int i = 0; i <4; i++) {
			enemy1_die_to_rightBitmap[i] = Bitmap.createBitmap(enemy1_die_to_right_huancunBitmap, (int)(GameUtil.beishu*100) * i, 0, (int)(GameUtil.beishu*100),(int)(GameUtil.beishu*100));
		}
		enemy1_die_to_right_huancunBitmap.recycle();
		enemy1_die_to_right_huancunBitmap=null;
		enemy1_done_to_rightBitmap=new Bitmap[1];
		enemy1_done_to_rightBitmap[0]=enemy1_die_to_rightBitmap[3];
		
		Bitmap enemy1_walk_to_left_huancunBitmap= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.zombie1_walk_to_left), (int)(GameUtil.beishu*100)*7,  (int)(GameUtil.beishu*100), true);
		enemy1_walk_to_leftBitmap=new Bitmap[7];
		for (int i = 0; i <7; i++) {
			enemy1_walk_to_leftBitmap[i] = Bitmap.createBitmap(enemy1_walk_to_left_huancunBitmap, (int)(GameUtil.beishu*100) * i, 0, (int)(GameUtil.beishu*100),(int)(GameUtil.beishu*100));
			
		}
		enemy1_walk_to_left_huancunBitmap.recycle();
		enemy1_walk_to_left_huancunBitmap=null;
		
		
		enemy1_wait_to_leftBitmap=new Bitmap[1];
		enemy1_wait_to_leftBitmap[0]=enemy1_walk_to_leftBitmap[0];
		Bitmap enemy1_attack_to_left_huancunBitmap= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.zombie1_attack_to_left), (int)(GameUtil.beishu*100)*8,  (int)(GameUtil.beishu*100), true);
		enemy1_attack_to_leftBitmap=new Bitmap[8];
		for (int i = 0; i <8; i++) {
			enemy1_attack_to_leftBitmap[i] = Bitmap.createBitmap(enemy1_attack_to_left_huancunBitmap, (int)(GameUtil.beishu*100) * i, 0, (int)(GameUtil.beishu*100),(int)(GameUtil.beishu*100));
		}
		enemy1_attack_to_left_huancunBitmap.recycle();
		enemy1_attack_to_left_huancunBitmap=null;
		
		Bitmap enemy1_die_to_left_huancunBitmap= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.zombie1_dead_to_left), (int)(GameUtil.beishu*100)*4,  (int)(GameUtil.beishu*100), true);
		enemy1_die_to_leftBitmap=new Bitmap[4];
		for (int i = 0; i <4; i++) {
			enemy1_die_to_leftBitmap[i] = Bitmap.createBitmap(enemy1_die_to_left_huancunBitmap, (int)(GameUtil.beishu*100) * i, 0, (int)(GameUtil.beishu*100),(int)(GameUtil.beishu*100));
		}
		enemy1_die_to_left_huancunBitmap.recycle();
		enemy1_die_to_left_huancunBitmap=null;
		enemy1_done_to_leftBitmap=new Bitmap[1];
		enemy1_done_to_leftBitmap[0]=enemy1_die_to_leftBitmap[3];

		
		
		//敌人2
		Bitmap enemy2_wait_to_right_huancunBitmap= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.enemy2_wait_to_right), (int)(GameUtil.beishu*80)*3,  (int)(GameUtil.beishu*80), true);
		// Enemy2 frames are 80*beishu square, and its standing animation has three frames of its
		// own.
		enemy2_wait_to_rightBitmap=new Bitmap[3];
		for (int i = 0; i <3; i++) {
			enemy2_wait_to_rightBitmap[i] = Bitmap.createBitmap(enemy2_wait_to_right_huancunBitmap, (int)(GameUtil.beishu*80) * i, 0, (int)(GameUtil.beishu*80),(int)(GameUtil.beishu*80));
		}
		enemy2_wait_to_right_huancunBitmap.recycle();
		enemy2_wait_to_right_huancunBitmap=null;
		
		Bitmap enemy2_walk_to_rightBitmap_huancunBitmap= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.enemy2_walk_to_right), (int)(GameUtil.beishu*80)*8,  (int)(GameUtil.beishu*80), true);
		enemy2_walk_to_rightBitmap=new Bitmap[8];
		for (int i = 0; i <8; i++) {
			enemy2_walk_to_rightBitmap[i] = Bitmap.createBitmap(enemy2_walk_to_rightBitmap_huancunBitmap, (int)(GameUtil.beishu*80) * i, 0, (int)(GameUtil.beishu*80),(int)(GameUtil.beishu*80));
		}
		enemy2_walk_to_rightBitmap_huancunBitmap.recycle();
		enemy2_walk_to_rightBitmap_huancunBitmap=null;
		
		Bitmap enemy2_attack_to_rightBitmap_huancunBitmap= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.enemy2_attack_to_right), (int)(GameUtil.beishu*80)*3,  (int)(GameUtil.beishu*80), true);
		enemy2_attack_to_rightBitmap=new Bitmap[3];
		for (int i = 0; i <3; i++) {
			enemy2_attack_to_rightBitmap[i] = Bitmap.createBitmap(enemy2_attack_to_rightBitmap_huancunBitmap, (int)(GameUtil.beishu*80) * i, 0, (int)(GameUtil.beishu*80),(int)(GameUtil.beishu*80));
		}
		enemy2_attack_to_rightBitmap_huancunBitmap.recycle();
		enemy2_attack_to_rightBitmap_huancunBitmap=null;
		
		Bitmap enemy2_die_to_rightBitmap_huancunBitmap= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.enemy2_dead_to_right), (int)(GameUtil.beishu*80)*6,  (int)(GameUtil.beishu*80), true);
		enemy2_die_to_rightBitmap=new Bitmap[6];
		for (int i = 0; i <6; i++) {
			enemy2_die_to_rightBitmap[i] = Bitmap.createBitmap(enemy2_die_to_rightBitmap_huancunBitmap, (int)(GameUtil.beishu*80) * i, 0, (int)(GameUtil.beishu*80),(int)(GameUtil.beishu*80));
		}
		enemy2_die_to_rightBitmap_huancunBitmap.recycle();
		enemy2_die_to_rightBitmap_huancunBitmap=null;
		
		Bitmap enemy2_wait_to_left_huancunBitmap= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.enemy2_wait_to_left), (int)(GameUtil.beishu*80)*3,  (int)(GameUtil.beishu*80), true);
		enemy2_wait_to_leftBitmap=new Bitmap[3];
		// Iterating downward but writing index i from column i keeps the sheet's order.
		for (int i = 2; i>=0; i--) {
			enemy2_wait_to_leftBitmap[i] = Bitmap.createBitmap(enemy2_wait_to_left_huancunBitmap, (int)(GameUtil.beishu*80) * i, 0, (int)(GameUtil.beishu*80),(int)(GameUtil.beishu*80));
		}
		enemy2_wait_to_left_huancunBitmap.recycle();
		enemy2_wait_to_left_huancunBitmap=null;
		
		Bitmap enemy2_walk_to_leftBitmap_huancunBitmap= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.enemy2_walk_to_left), (int)(GameUtil.beishu*80)*8,  (int)(GameUtil.beishu*80), true);
		enemy2_walk_to_leftBitmap=new Bitmap[8];
		// Index 7-i takes column i, so the left walk runs through the sheet backwards.
		for (int i = 7; i>=0; i--) {
			enemy2_walk_to_leftBitmap[7-i] = Bitmap.createBitmap(enemy2_walk_to_leftBitmap_huancunBitmap, (int)(GameUtil.beishu*80) * i, 0, (int)(GameUtil.beishu*80),(int)(GameUtil.beishu*80));
		}
		enemy2_walk_to_leftBitmap_huancunBitmap.recycle();
		enemy2_walk_to_leftBitmap_huancunBitmap=null;
		
		Bitmap enemy2_attack_to_leftBitmap_huancunBitmap= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.enemy2_attack_to_left), (int)(GameUtil.beishu*80)*3,  (int)(GameUtil.beishu*80), true);
		enemy2_attack_to_leftBitmap=new Bitmap[3];
		for (int i = 2; i>=0; i--) {
			enemy2_attack_to_leftBitmap[i] = Bitmap.createBitmap(enemy2_attack_to_leftBitmap_huancunBitmap, (int)(GameUtil.beishu*80) * i, 0, (int)(GameUtil.beishu*80),(int)(GameUtil.beishu*80));
		}
		enemy2_attack_to_leftBitmap_huancunBitmap.recycle();
		enemy2_attack_to_leftBitmap_huancunBitmap=null;
		
		Bitmap enemy2_die_to_leftBitmap_huancunBitmap= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.enemy2_dead_to_left), (int)(GameUtil.beishu*80)*6,  (int)(GameUtil.beishu*80), true);
		enemy2_die_to_leftBitmap=new Bitmap[6];
		for (int i = 5; i>=0; i--) {
			enemy2_die_to_leftBitmap[i] = Bitmap.createBitmap(enemy2_die_to_leftBitmap_huancunBitmap, (int)(GameUtil.beishu*80) * i, 0, (int)(GameUtil.beishu*80),(int)(GameUtil.beishu*80));
		}
		enemy2_die_to_leftBitmap_huancunBitmap.recycle();
		enemy2_die_to_leftBitmap_huancunBitmap=null;
		
		// The coin frame comes from dying index 1 on the left and index 4 on the right.
		enemy2_done_to_leftBitmap=new Bitmap[1];
		enemy2_done_to_leftBitmap[0]=enemy2_die_to_leftBitmap[1];
		
		enemy2_done_to_rightBitmap=new Bitmap[1];
		enemy2_done_to_rightBitmap[0]=enemy2_die_to_rightBitmap[4];
		
		
		
		// Fourteen blast frames, 60 by 100 times GameUtil.beishu. The blast handlers place twelve
		// entries using these frames across the ground.
		Bitmap ground_ex_huancunBitmap= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.ground_ex), (int)(GameUtil.beishu*60)*14,  (int)(GameUtil.beishu*100), true);
		ground_ex=new Bitmap[14];
		for (int i = 0; i <14; i++) {
			ground_ex[i] = Bitmap.createBitmap(ground_ex_huancunBitmap, (int)(GameUtil.beishu*60) * i, 0, (int)(GameUtil.beishu*60),(int)(GameUtil.beishu*100));
		}
		ground_ex_huancunBitmap.recycle();
		ground_ex_huancunBitmap=null;
		
		
		// Eight bullet frames, 60 by 38 times GameUtil.beishu, for the gun specials.
		Bitmap bigBullet_huancunBitmap= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.big_bullet), (int)(GameUtil.beishu*60)*8,  (int)(GameUtil.beishu*38), true);
		bigBullet=new Bitmap[8];
		for (int i = 0; i <8; i++) {
			bigBullet[i] = Bitmap.createBitmap(bigBullet_huancunBitmap, (int)(GameUtil.beishu*60) * i, 0, (int)(GameUtil.beishu*60),(int)(GameUtil.beishu*38));
		}
		bigBullet_huancunBitmap.recycle();
		bigBullet_huancunBitmap=null;
		
		
		Bitmap bigBullet_to_left_huancunBitmap= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.big_bullet_to_left), (int)(GameUtil.beishu*60)*8,  (int)(GameUtil.beishu*38), true);
		bigBullet_toleft=new Bitmap[8];
		// The left-facing bullet keeps the sheet's column order.
		for (int i = 7; i>=0; i--) {
			bigBullet_toleft[i] = Bitmap.createBitmap(bigBullet_to_left_huancunBitmap, (int)(GameUtil.beishu*60) * i, 0, (int)(GameUtil.beishu*60),(int)(GameUtil.beishu*38));
		}
		bigBullet_to_left_huancunBitmap.recycle();
		bigBullet_to_left_huancunBitmap=null;
		
		
	}
	/**
	 * Decodes a raw resource as RGB_565, which uses two bytes per pixel and has no alpha channel.
	 * try-with-resources closes the stream, and an IOException, which can come from that close,
	 * returns null. decodeStream itself returns null for data it cannot decode.
	 */
	public static Bitmap readBitMap(Context context, int resId){
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565; 
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        //获取资源图片
        try (InputStream is = context.getResources().openRawResource(resId)) {
        	return BitmapFactory.decodeStream(is,null,opt);
        } catch (IOException e) {
        	return null;
        }
    }
	/**
	 * Synchronized with doDraw, so the live hero list is read between frames. The method turns the
	 * hero right and flags any idle or hit-reaction entry (types 1, 2, 15, 16) for removal,
	 * queueing a swing of type 3 in its place. Mid-swing, in a special, in the held pose or when
	 * dead, no entry matches and the tap does nothing. The second hero type picks the 10-frame or
	 * 13-frame swing with equal chance.
	 */
	public synchronized void addMainRoleAttackToRight()
	{
		if(isStop)
		{
			
		}
		else
		{
			// Facing is recorded even when no swing starts, so the next blast goes this way.
			mainRoleDic=1;
			for(int i=0;i<mainRoleAnimationDraws.size();i++)//删除站立和跑动
			{
				if(mainRoleAnimationDraws.get(i).type==1||mainRoleAnimationDraws.get(i).type==2||mainRoleAnimationDraws.get(i).type==15||mainRoleAnimationDraws.get(i).type==16)
				{
					mainRoleAnimationDraws.get(i).isRemove=true;
					play(1, 0);
					/**按主角类型**/
					if(mainRoleType==1)
					{
						/*****这是1号主角********/
						addMainRoleAnimationDraw(new MainRoleAnimationDraw(GameUtil.w/2,GameUtil.h/2,mainRoleAttack1_to_right, 50L, false,3,mainRoleWait_to_right, 
						mainRoleAttack1_to_right,mainRoleAttack2_to_right,mainRoleAttack3_to_right,mainRoleAttack4_to_right,mainRoleAttack5_to_right,mainRoleHurted_to_right,mainRoleDead_to_right));
					}
					else if(mainRoleType==2)
					{
						/******这是2号主角*******/
						int type=(int)(Math.random()*2);
						if(type==0)
						{
							addMainRoleAnimationDraw(new MainRoleAnimationDraw(GameUtil.w/2,GameUtil.h/2,mainRoleAttack1_to_right, 50L, false,3,mainRoleWait_to_right, 
							mainRoleAttack1_to_right,mainRoleAttack2_to_right,mainRoleAttack3_to_right,mainRoleAttack4_to_right,mainRoleAttack5_to_right,mainRoleHurted_to_right,mainRoleDead_to_right));	
						}
						else if(type==1)
						{
							addMainRoleAnimationDraw(new MainRoleAnimationDraw(GameUtil.w/2,GameUtil.h/2,mainRoleAttack3_to_right, 50L, false,3,mainRoleWait_to_right, 
							mainRoleAttack1_to_right,mainRoleAttack2_to_right,mainRoleAttack3_to_right,mainRoleAttack4_to_right,mainRoleAttack5_to_right,mainRoleHurted_to_right,mainRoleDead_to_right));	

						}
					}
				}
			}
		}
		
	}
	
	/**
	 * Left-hand counterpart: it records facing 2 and queues a type 4 swing.
	 */
	public synchronized void addMainRoleAttackToLeft()
	{
		if(isStop)
		{
			
		}
		else
		{
			mainRoleDic=2;
			for(int i=0;i<mainRoleAnimationDraws.size();i++)//删除站立和跑动
			{
				if(mainRoleAnimationDraws.get(i).type==1||mainRoleAnimationDraws.get(i).type==2||mainRoleAnimationDraws.get(i).type==15||mainRoleAnimationDraws.get(i).type==16)
				{
					mainRoleAnimationDraws.get(i).isRemove=true;
					/**按主角类型**/
					if(mainRoleType==1)
					{
						/*****这是1号主角********/
						addMainRoleAnimationDraw(new MainRoleAnimationDraw(GameUtil.w/2,GameUtil.h/2,mainRoleAttack1_to_left, 50L, false,4,mainRoleWait_to_left, 
						mainRoleAttack1_to_left,mainRoleAttack2_to_left,mainRoleAttack3_to_left,mainRoleAttack4_to_left,mainRoleAttack5_to_left,mainRoleHurted_to_left,mainRoleDead_to_left));
					}
					else if(mainRoleType==2)
					{
						/******这是2号主角*******/
						int type=(int)(Math.random()*2);
						if(type==0)
						{
							addMainRoleAnimationDraw(new MainRoleAnimationDraw(GameUtil.w/2,GameUtil.h/2,mainRoleAttack1_to_left, 50L, false,4,mainRoleWait_to_left, 
							mainRoleAttack1_to_left,mainRoleAttack2_to_left,mainRoleAttack3_to_left,mainRoleAttack4_to_left,mainRoleAttack5_to_left,mainRoleHurted_to_left,mainRoleDead_to_left));	
						}
						else if(type==1)
						{
							addMainRoleAnimationDraw(new MainRoleAnimationDraw(GameUtil.w/2,GameUtil.h/2,mainRoleAttack3_to_left, 50L, false,4,mainRoleWait_to_left, 
							mainRoleAttack1_to_left,mainRoleAttack2_to_left,mainRoleAttack3_to_left,mainRoleAttack4_to_left,mainRoleAttack5_to_left,mainRoleHurted_to_left,mainRoleDead_to_left));	

						}
					}
					play(1, 0);
				}
			}
			
	
		}
	}
	/**
	 * Starts a right gun special while Setting.special_attack1_number is above zero. An entry
	 * already in a special (types 5 to 8) blocks the launch. Every other entry, including a swing
	 * or hit reaction, is flagged for removal so the special replaces it. A charge is spent only
	 * when the special is queued.
	 */
	public synchronized void addMainRoleAttack3ToRight()
	{
		if(isStop||Setting.special_attack1_number<=0)
		{
			
		}
		else
		{
			boolean isCanLaunch=true;
			mainRoleDic=1;
			for(int i=0;i<mainRoleAnimationDraws.size();i++)//删除站立和跑动
			{
				if(mainRoleAnimationDraws.get(i).type==5||mainRoleAnimationDraws.get(i).type==6||mainRoleAnimationDraws.get(i).type==7||mainRoleAnimationDraws.get(i).type==8)
				{
					isCanLaunch=false;
				}
				else
				{
					mainRoleAnimationDraws.get(i).isRemove=true;
				}
			}
			if(isCanLaunch)
			{
				// Both gun specials draw from special_attack1_number.
				Setting.special_attack1_number--;

				addMainRoleAnimationDraw(new MainRoleAnimationDraw(GameUtil.w/2,GameUtil.h/2,mainRoleAttack3_to_right, 50L, false,5,mainRoleWait_to_right, 
				mainRoleAttack1_to_right,mainRoleAttack2_to_right,mainRoleAttack3_to_right,mainRoleAttack4_to_right,mainRoleAttack5_to_right,mainRoleHurted_to_right,mainRoleDead_to_right));
			}

		}
		
	}
	
	/**
	 * Left-hand counterpart, which queues type 6 and spends from the same counter.
	 */
	public synchronized void addMainRoleAttack3ToLeft()
	{
		if(isStop||Setting.special_attack1_number<=0)
		{
			
		}
		else
		{
			boolean isCanLaunch=true;
			mainRoleDic=2;
			for(int i=0;i<mainRoleAnimationDraws.size();i++)//删除站立和跑动
			{
				if(mainRoleAnimationDraws.get(i).type==5||mainRoleAnimationDraws.get(i).type==6||mainRoleAnimationDraws.get(i).type==7||mainRoleAnimationDraws.get(i).type==8)
				{
					isCanLaunch=false;
				}
				else
				{
					mainRoleAnimationDraws.get(i).isRemove=true;
				}
			}
			if(isCanLaunch)
			{
				Setting.special_attack1_number--;

				addMainRoleAnimationDraw(new MainRoleAnimationDraw(GameUtil.w/2,GameUtil.h/2,mainRoleAttack3_to_left, 50L, false,6,mainRoleWait_to_left, 
				mainRoleAttack1_to_left,mainRoleAttack2_to_left,mainRoleAttack3_to_left,mainRoleAttack4_to_left,mainRoleAttack5_to_left,mainRoleHurted_to_left,mainRoleDead_to_left));
			}

		}
		
	}
	
	/**
	 * Same launch rules, but with the longer Attack4 frames at 100L. The entry is still type 5, so
	 * it fires a bullet when it ends.
	 */
	public synchronized void addMainRoleAttack4ToRight()
	{
		if(isStop||Setting.special_attack1_number<=0)
		{
			
		}
		else
		{
			boolean isCanLaunch=true;
			mainRoleDic=1;
			for(int i=0;i<mainRoleAnimationDraws.size();i++)//删除站立和跑动
			{
				if(mainRoleAnimationDraws.get(i).type==5||mainRoleAnimationDraws.get(i).type==6||mainRoleAnimationDraws.get(i).type==7||mainRoleAnimationDraws.get(i).type==8)
				{
					isCanLaunch=false;
				}
				else
				{
					mainRoleAnimationDraws.get(i).isRemove=true;
				}
			}
			if(isCanLaunch)
			{
				Setting.special_attack1_number--;

				addMainRoleAnimationDraw(new MainRoleAnimationDraw(GameUtil.w/2,GameUtil.h/2,mainRoleAttack4_to_right, 100L, false,5,mainRoleWait_to_right, 
				mainRoleAttack1_to_right,mainRoleAttack2_to_right,mainRoleAttack3_to_right,mainRoleAttack4_to_right,mainRoleAttack5_to_right,mainRoleHurted_to_right,mainRoleDead_to_right));
			}
			
		}
			
	}
	
	/**
	 * Left-hand counterpart of addMainRoleAttack4ToRight, queued as type 6.
	 */
	public synchronized void addMainRoleAttack4ToLeft()
	{
		if(isStop||Setting.special_attack1_number<=0)
		{
			
		}
		else
		{
			boolean isCanLaunch=true;
			mainRoleDic=2;
			for(int i=0;i<mainRoleAnimationDraws.size();i++)//删除站立和跑动
			{
				if(mainRoleAnimationDraws.get(i).type==5||mainRoleAnimationDraws.get(i).type==6||mainRoleAnimationDraws.get(i).type==7||mainRoleAnimationDraws.get(i).type==8)
				{
					isCanLaunch=false;
				}
				else
				{
					mainRoleAnimationDraws.get(i).isRemove=true;
				}
			}
			if(isCanLaunch)
			{
				Setting.special_attack1_number--;

				addMainRoleAnimationDraw(new MainRoleAnimationDraw(GameUtil.w/2,GameUtil.h/2,mainRoleAttack4_to_left, 100L, false,6,mainRoleWait_to_left, 
				mainRoleAttack1_to_left,mainRoleAttack2_to_left,mainRoleAttack3_to_left,mainRoleAttack4_to_left,mainRoleAttack5_to_left,mainRoleHurted_to_left,mainRoleDead_to_left));
			}

		}
		
	}
	
	/**
	 * Starts the blast in the direction last recorded in mainRoleDic and spends one
	 * special_attack2_number charge. The blast's effect, zeroing every enemy's life, comes from
	 * drawMainRoleAnimation when the 21-frame animation ends, not at launch.
	 */
	public synchronized void addMainRoleAttack5()
	{
		if(isStop||Setting.special_attack2_number<=0)
		{
			
		}
		else
		{
			if(mainRoleDic==1)
			{
				boolean isCanLaunch=true;
				for(int i=0;i<mainRoleAnimationDraws.size();i++)//删除站立和跑动
				{
					if(mainRoleAnimationDraws.get(i).type==5||mainRoleAnimationDraws.get(i).type==6||mainRoleAnimationDraws.get(i).type==7||mainRoleAnimationDraws.get(i).type==8)
					{
						isCanLaunch=false;
					}
					else
					{
						mainRoleAnimationDraws.get(i).isRemove=true;
					}
				}
				if(isCanLaunch)
				{
					Setting.special_attack2_number--;
					play(6, 0);
					addMainRoleAnimationDraw(new MainRoleAnimationDraw(GameUtil.w/2,GameUtil.h/2,mainRoleAttack5_to_right, 100L, false,7,mainRoleWait_to_right, 
					mainRoleAttack1_to_right,mainRoleAttack2_to_right,mainRoleAttack3_to_right,mainRoleAttack4_to_right,mainRoleAttack5_to_right,mainRoleHurted_to_right,mainRoleDead_to_right));
				}
				
			}
			else if(mainRoleDic==2)
			{
				boolean isCanLaunch=true;
				for(int i=0;i<mainRoleAnimationDraws.size();i++)//删除站立和跑动
				{
					if(mainRoleAnimationDraws.get(i).type==5||mainRoleAnimationDraws.get(i).type==6||mainRoleAnimationDraws.get(i).type==7||mainRoleAnimationDraws.get(i).type==8)
					{
						isCanLaunch=false;
					}
					else
					{
						mainRoleAnimationDraws.get(i).isRemove=true;
					}
				}
				if(isCanLaunch)
				{
					Setting.special_attack2_number--;
					play(6, 0);
					addMainRoleAnimationDraw(new MainRoleAnimationDraw(GameUtil.w/2,GameUtil.h/2,mainRoleAttack5_to_left, 100L, false,8,mainRoleWait_to_left, 
					mainRoleAttack1_to_left,mainRoleAttack2_to_left,mainRoleAttack3_to_left,mainRoleAttack4_to_left,mainRoleAttack5_to_left,mainRoleHurted_to_left,mainRoleDead_to_left));
				}
			}
		}
	}
	
	
	
	
	
	/**
	 * Queues a knockback entry that plays the dying frames. Enemies from the left (types 1, 3, 5)
	 * get type 7 moving -5 per frame, and those from the right (2, 4, 6) get type 8 moving +5,
	 * both away from the hero. Life and value carry over, so the end of the knockback decides
	 * between walking again and dropping a coin. Other types queue nothing.
	 */
	public void addHurtEnemy(int itType,float itX,float itLife,int itValue,Bitmap[] itWalk,Bitmap[] itWait,Bitmap[] itAttack,Bitmap[] itDead,Bitmap[] itDone)
	{
		
		if(itType==1||itType==3||itType==5)
		{
			addEnemyRoleAnimationDraw(new EnemyAnimationDraw(itX, GameUtil.h/2+20*GameUtil.beishu,  itDead,  50L, false, 7,-5f,
			itLife,itValue,itWalk,itWait,itAttack,itDead,itDone));
		}
		else if(itType==2||itType==4||itType==6)
		{
			addEnemyRoleAnimationDraw(new EnemyAnimationDraw(itX, GameUtil.h/2+20*GameUtil.beishu,  itDead,  50L, false, 8,5f,
			itLife,itValue,itWalk,itWait,itAttack,itDead,itDone));
		}
	}
	/**
	 * Spawns one enemy just off a random edge: at x = -60*beishu walking right (type 3), or at
	 * w+60*beishu walking left (type 4) with the speed negated. Level 1 uses enemy1 with life 10
	 * and coin value 1. Levels 2, 4, 6 and above mix enemy1 and enemy2 (life 20, value 5) evenly.
	 * Level 3 uses only enemy2, and level 5 uses enemy1 frames with life 20 and value 5.
	 */
	public void addRandomEnemy()
	{
		if(isStop)
		{
			
		}
		else
		{
			if(nowLevel==1)
			{
				int dic=(int)(0+Math.random()*2);
				// Level 1 ignores baseSpeed: 0.5 plus up to 1.5 gives a speed from 0.5 to just
				// under 2.0.
				float speed=0.5f+(float)(0+Math.random()*1.5);
				if(dic==0)
				{
					addEnemyRoleAnimationDraw(new EnemyAnimationDraw(-60*GameUtil.beishu, GameUtil.h/2+20*GameUtil.beishu,  enemy1_walk_to_rightBitmap,  100L, true, 3,speed,
					10,1,enemy1_walk_to_rightBitmap,enemy1_wait_to_rightBitmap,enemy1_attack_to_rightBitmap,enemy1_die_to_rightBitmap,enemy1_done_to_rightBitmap));
				}
				else
				{
					addEnemyRoleAnimationDraw(new EnemyAnimationDraw(GameUtil.w+60*GameUtil.beishu, GameUtil.h/2+20*GameUtil.beishu,  enemy1_walk_to_leftBitmap,  100L, true, 4,-speed,
					10,1,enemy1_walk_to_leftBitmap,enemy1_wait_to_leftBitmap,enemy1_attack_to_leftBitmap,enemy1_die_to_leftBitmap,enemy1_done_to_leftBitmap));
				}
			}
			else if(nowLevel==2)
			{
				int dic=(int)(0+Math.random()*2);
				// (int)(1 + random*2) is 1 or 2 with equal odds, and from this level on the speed
				// is baseSpeed plus up to 1.5.
				int type=((int)(1+Math.random()*2));
				float speed=baseSpeed+(float)(0+Math.random()*1.5);
				if(type==1)
				{
					if(dic==0)
					{
						addEnemyRoleAnimationDraw(new EnemyAnimationDraw(-60*GameUtil.beishu, GameUtil.h/2+20*GameUtil.beishu,  enemy1_walk_to_rightBitmap,  100L, true, 3,speed,
						10,1,enemy1_walk_to_rightBitmap,enemy1_wait_to_rightBitmap,enemy1_attack_to_rightBitmap,enemy1_die_to_rightBitmap,enemy1_done_to_rightBitmap));
					}
					else
					{
						addEnemyRoleAnimationDraw(new EnemyAnimationDraw(GameUtil.w+60*GameUtil.beishu, GameUtil.h/2+20*GameUtil.beishu,  enemy1_walk_to_leftBitmap,  100L, true, 4,-speed,
						10,1,enemy1_walk_to_leftBitmap,enemy1_wait_to_leftBitmap,enemy1_attack_to_leftBitmap,enemy1_die_to_leftBitmap,enemy1_done_to_leftBitmap));
					}
				}
				else if(type==2)
				{
					if(dic==0)
					{
						addEnemyRoleAnimationDraw(new EnemyAnimationDraw(-60*GameUtil.beishu, GameUtil.h/2+20*GameUtil.beishu,  enemy2_walk_to_rightBitmap,  100L, true, 3,speed,
						20,5,enemy2_walk_to_rightBitmap,enemy2_wait_to_rightBitmap,enemy2_attack_to_rightBitmap,enemy2_die_to_rightBitmap,enemy2_done_to_rightBitmap));
					}
					else
					{
						addEnemyRoleAnimationDraw(new EnemyAnimationDraw(GameUtil.w+60*GameUtil.beishu, GameUtil.h/2+20*GameUtil.beishu,  enemy2_walk_to_leftBitmap,  100L, true, 4,-speed,
						20,5,enemy2_walk_to_leftBitmap,enemy2_wait_to_leftBitmap,enemy2_attack_to_leftBitmap,enemy2_die_to_leftBitmap,enemy2_done_to_leftBitmap));
					}
				}
				
			}
			else if(nowLevel==3)
			{
				int dic=(int)(0+Math.random()*2);
				float speed=baseSpeed+(float)(0+Math.random()*1.5);
				if(dic==0)
				{
					addEnemyRoleAnimationDraw(new EnemyAnimationDraw(-60*GameUtil.beishu, GameUtil.h/2+20*GameUtil.beishu,  enemy2_walk_to_rightBitmap,  100L, true, 3,speed,
					20,5,enemy2_walk_to_rightBitmap,enemy2_wait_to_rightBitmap,enemy2_attack_to_rightBitmap,enemy2_die_to_rightBitmap,enemy2_done_to_rightBitmap));
				}
				else
				{
					addEnemyRoleAnimationDraw(new EnemyAnimationDraw(GameUtil.w+60*GameUtil.beishu, GameUtil.h/2+20*GameUtil.beishu,  enemy2_walk_to_leftBitmap,  100L, true, 4,-speed,
					20,5,enemy2_walk_to_leftBitmap,enemy2_wait_to_leftBitmap,enemy2_attack_to_leftBitmap,enemy2_die_to_leftBitmap,enemy2_done_to_leftBitmap));
				}
			}
			else if(nowLevel==4)
			{
				int dic=(int)(0+Math.random()*2);
				int type=((int)(1+Math.random()*2));
				float speed=baseSpeed+(float)(0+Math.random()*1.5);
				if(type==1)
				{
					if(dic==0)
					{
						addEnemyRoleAnimationDraw(new EnemyAnimationDraw(-60*GameUtil.beishu, GameUtil.h/2+20*GameUtil.beishu,  enemy1_walk_to_rightBitmap,  100L, true, 3,speed,
						10,1,enemy1_walk_to_rightBitmap,enemy1_wait_to_rightBitmap,enemy1_attack_to_rightBitmap,enemy1_die_to_rightBitmap,enemy1_done_to_rightBitmap));
					}
					else
					{
						addEnemyRoleAnimationDraw(new EnemyAnimationDraw(GameUtil.w+60*GameUtil.beishu, GameUtil.h/2+20*GameUtil.beishu,  enemy1_walk_to_leftBitmap,  100L, true, 4,-speed,
						10,1,enemy1_walk_to_leftBitmap,enemy1_wait_to_leftBitmap,enemy1_attack_to_leftBitmap,enemy1_die_to_leftBitmap,enemy1_done_to_leftBitmap));
					}
				}
				else if(type==2)
				{
					if(dic==0)
					{
						addEnemyRoleAnimationDraw(new EnemyAnimationDraw(-60*GameUtil.beishu, GameUtil.h/2+20*GameUtil.beishu,  enemy2_walk_to_rightBitmap,  100L, true, 3,speed,
						20,5,enemy2_walk_to_rightBitmap,enemy2_wait_to_rightBitmap,enemy2_attack_to_rightBitmap,enemy2_die_to_rightBitmap,enemy2_done_to_rightBitmap));
					}
					else
					{
						addEnemyRoleAnimationDraw(new EnemyAnimationDraw(GameUtil.w+60*GameUtil.beishu, GameUtil.h/2+20*GameUtil.beishu,  enemy2_walk_to_leftBitmap,  100L, true, 4,-speed,
						20,5,enemy2_walk_to_leftBitmap,enemy2_wait_to_leftBitmap,enemy2_attack_to_leftBitmap,enemy2_die_to_leftBitmap,enemy2_done_to_leftBitmap));
					}
				}
				
			}
			else if(nowLevel==5)
			{
				int dic=(int)(0+Math.random()*2);
				float speed=baseSpeed+(float)(0+Math.random()*1.5);
				if(dic==0)
				{
					addEnemyRoleAnimationDraw(new EnemyAnimationDraw(-60*GameUtil.beishu, GameUtil.h/2+20*GameUtil.beishu,  enemy1_walk_to_rightBitmap,  100L, true, 3,speed,
					20,5,enemy1_walk_to_rightBitmap,enemy1_wait_to_rightBitmap,enemy1_attack_to_rightBitmap,enemy1_die_to_rightBitmap,enemy1_done_to_rightBitmap));
				}
				else
				{
					addEnemyRoleAnimationDraw(new EnemyAnimationDraw(GameUtil.w+60*GameUtil.beishu, GameUtil.h/2+20*GameUtil.beishu,  enemy1_walk_to_leftBitmap,  100L, true, 4,-speed,
					20,5,enemy1_walk_to_leftBitmap,enemy1_wait_to_leftBitmap,enemy1_attack_to_leftBitmap,enemy1_die_to_leftBitmap,enemy1_done_to_leftBitmap));
				}
			}
			else if(nowLevel==6)
			{
				int dic=(int)(0+Math.random()*2);
				int type=((int)(1+Math.random()*2));
				float speed=baseSpeed+(float)(0+Math.random()*1.5);
				if(type==1)
				{
					if(dic==0)
					{
						addEnemyRoleAnimationDraw(new EnemyAnimationDraw(-60*GameUtil.beishu, GameUtil.h/2+20*GameUtil.beishu,  enemy1_walk_to_rightBitmap,  100L, true, 3,speed,
						10,1,enemy1_walk_to_rightBitmap,enemy1_wait_to_rightBitmap,enemy1_attack_to_rightBitmap,enemy1_die_to_rightBitmap,enemy1_done_to_rightBitmap));
					}
					else
					{
						addEnemyRoleAnimationDraw(new EnemyAnimationDraw(GameUtil.w+60*GameUtil.beishu, GameUtil.h/2+20*GameUtil.beishu,  enemy1_walk_to_leftBitmap,  100L, true, 4,-speed,
						10,1,enemy1_walk_to_leftBitmap,enemy1_wait_to_leftBitmap,enemy1_attack_to_leftBitmap,enemy1_die_to_leftBitmap,enemy1_done_to_leftBitmap));
					}
				}
				else if(type==2)
				{
					if(dic==0)
					{
						addEnemyRoleAnimationDraw(new EnemyAnimationDraw(-60*GameUtil.beishu, GameUtil.h/2+20*GameUtil.beishu,  enemy2_walk_to_rightBitmap,  100L, true, 3,speed,
						20,5,enemy2_walk_to_rightBitmap,enemy2_wait_to_rightBitmap,enemy2_attack_to_rightBitmap,enemy2_die_to_rightBitmap,enemy2_done_to_rightBitmap));
					}
					else
					{
						addEnemyRoleAnimationDraw(new EnemyAnimationDraw(GameUtil.w+60*GameUtil.beishu, GameUtil.h/2+20*GameUtil.beishu,  enemy2_walk_to_leftBitmap,  100L, true, 4,-speed,
						20,5,enemy2_walk_to_leftBitmap,enemy2_wait_to_leftBitmap,enemy2_attack_to_leftBitmap,enemy2_die_to_leftBitmap,enemy2_done_to_leftBitmap));
					}
				}
				
			}
			else
			{
				int dic=(int)(0+Math.random()*2);
				int type=((int)(1+Math.random()*2));
				float speed=baseSpeed+(float)(0+Math.random()*1.5);
				if(type==1)
				{
					if(dic==0)
					{
						addEnemyRoleAnimationDraw(new EnemyAnimationDraw(-60*GameUtil.beishu, GameUtil.h/2+20*GameUtil.beishu,  enemy1_walk_to_rightBitmap,  100L, true, 3,speed,
						10,1,enemy1_walk_to_rightBitmap,enemy1_wait_to_rightBitmap,enemy1_attack_to_rightBitmap,enemy1_die_to_rightBitmap,enemy1_done_to_rightBitmap));
					}
					else
					{
						addEnemyRoleAnimationDraw(new EnemyAnimationDraw(GameUtil.w+60*GameUtil.beishu, GameUtil.h/2+20*GameUtil.beishu,  enemy1_walk_to_leftBitmap,  100L, true, 4,-speed,
						10,1,enemy1_walk_to_leftBitmap,enemy1_wait_to_leftBitmap,enemy1_attack_to_leftBitmap,enemy1_die_to_leftBitmap,enemy1_done_to_leftBitmap));
					}
				}
				else if(type==2)
				{
					if(dic==0)
					{
						addEnemyRoleAnimationDraw(new EnemyAnimationDraw(-60*GameUtil.beishu, GameUtil.h/2+20*GameUtil.beishu,  enemy2_walk_to_rightBitmap,  100L, true, 3,speed,
						20,5,enemy2_walk_to_rightBitmap,enemy2_wait_to_rightBitmap,enemy2_attack_to_rightBitmap,enemy2_die_to_rightBitmap,enemy2_done_to_rightBitmap));
					}
					else
					{
						addEnemyRoleAnimationDraw(new EnemyAnimationDraw(GameUtil.w+60*GameUtil.beishu, GameUtil.h/2+20*GameUtil.beishu,  enemy2_walk_to_leftBitmap,  100L, true, 4,-speed,
						20,5,enemy2_walk_to_leftBitmap,enemy2_wait_to_leftBitmap,enemy2_attack_to_leftBitmap,enemy2_die_to_leftBitmap,enemy2_done_to_leftBitmap));
					}
				}
				
			}
			// The level check follows the spawn, so the 19th spawn moves enemyNumber to 20 and
			// starts level 2. After that, every 20 spawns (at 40, 60 and so on) add a level and
			// 0.1 to baseSpeed.
			enemyNumber++;
			Log.e("nowLevel", "="+nowLevel);
			if(enemyNumber%20==0)
			{
				nowLevel++;
				baseSpeed+=0.1f;
				loadNewEnemyImage();
			}
		}
	}
	
	/**
	 * Posts the reload to mHandler, so it runs on that handler's thread, not inside the draw loop,
	 * and reads nowLevel when it runs. Level 3 rebuilds the enemy1 arrays, level 5 replaces the
	 * enemy2 arrays with the zombie2 sheets, and other levels change nothing. New arrays are
	 * assigned to the fields, so enemies spawned before the swap were given the earlier arrays.
	 */
	private void loadNewEnemyImage()
	{
		mHandler.post(new Runnable(){

			@Override
			public void run() {
				
				if(nowLevel==3)
				{
					Log.e("loadNewimage", "nowLevel==3");
					Bitmap enemy1_walk_to_right_huancunBitmap= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.zombie1_walk_to_right), (int)(GameUtil.beishu*100)*7,  (int)(GameUtil.beishu*100), true);
					enemy1_walk_to_rightBitmap=new Bitmap[7];
					for (int i = 0; i <7; i++) {
						enemy1_walk_to_rightBitmap[i] = Bitmap.createBitmap(enemy1_walk_to_right_huancunBitmap, (int)(GameUtil.beishu*100) * i, 0, (int)(GameUtil.beishu*100),(int)(GameUtil.beishu*100));
					}
					enemy1_walk_to_right_huancunBitmap.recycle();
					enemy1_walk_to_right_huancunBitmap=null;
					
					enemy1_wait_to_rightBitmap=new Bitmap[1];
					enemy1_wait_to_rightBitmap[0]=enemy1_walk_to_rightBitmap[0];
					
					Bitmap enemy1_attack_to_right_huancunBitmap= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.zombie1_attack_to_right), (int)(GameUtil.beishu*100)*8,  (int)(GameUtil.beishu*100), true);
					enemy1_attack_to_rightBitmap=new Bitmap[8];
					for (int i = 0; i <8; i++) {
						enemy1_attack_to_rightBitmap[i] = Bitmap.createBitmap(enemy1_attack_to_right_huancunBitmap, (int)(GameUtil.beishu*100) * i, 0, (int)(GameUtil.beishu*100),(int)(GameUtil.beishu*100));
					}
					enemy1_attack_to_right_huancunBitmap.recycle();
					enemy1_attack_to_right_huancunBitmap=null;
					
					Bitmap enemy1_die_to_right_huancunBitmap= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.zombie1_dead_to_right), (int)(GameUtil.beishu*100)*4,  (int)(GameUtil.beishu*100), true);
					enemy1_die_to_rightBitmap=new Bitmap[4];
					for (int i = 0; i <4; i++) {
						enemy1_die_to_rightBitmap[i] = Bitmap.createBitmap(enemy1_die_to_right_huancunBitmap, (int)(GameUtil.beishu*100) * i, 0, (int)(GameUtil.beishu*100),(int)(GameUtil.beishu*100));
					}
					enemy1_die_to_right_huancunBitmap.recycle();
					enemy1_die_to_right_huancunBitmap=null;
					enemy1_done_to_rightBitmap=new Bitmap[1];
					enemy1_done_to_rightBitmap[0]=enemy1_die_to_rightBitmap[3];
					
					Bitmap enemy1_walk_to_left_huancunBitmap= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.zombie1_walk_to_left), (int)(GameUtil.beishu*100)*7,  (int)(GameUtil.beishu*100), true);
					enemy1_walk_to_leftBitmap=new Bitmap[7];
					for (int i = 0; i <7; i++) {
						enemy1_walk_to_leftBitmap[i] = Bitmap.createBitmap(enemy1_walk_to_left_huancunBitmap, (int)(GameUtil.beishu*100) * i, 0, (int)(GameUtil.beishu*100),(int)(GameUtil.beishu*100));
						
					}
					enemy1_walk_to_left_huancunBitmap.recycle();
					enemy1_walk_to_left_huancunBitmap=null;
					
					
					enemy1_wait_to_leftBitmap=new Bitmap[1];
					enemy1_wait_to_leftBitmap[0]=enemy1_walk_to_leftBitmap[0];
					Bitmap enemy1_attack_to_left_huancunBitmap= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.zombie1_attack_to_left), (int)(GameUtil.beishu*100)*8,  (int)(GameUtil.beishu*100), true);
					enemy1_attack_to_leftBitmap=new Bitmap[8];
					for (int i = 0; i <8; i++) {
						enemy1_attack_to_leftBitmap[i] = Bitmap.createBitmap(enemy1_attack_to_left_huancunBitmap, (int)(GameUtil.beishu*100) * i, 0, (int)(GameUtil.beishu*100),(int)(GameUtil.beishu*100));
					}
					enemy1_attack_to_left_huancunBitmap.recycle();
					enemy1_attack_to_left_huancunBitmap=null;
					
					Bitmap enemy1_die_to_left_huancunBitmap= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.zombie1_dead_to_left), (int)(GameUtil.beishu*100)*4,  (int)(GameUtil.beishu*100), true);
					enemy1_die_to_leftBitmap=new Bitmap[4];
					for (int i = 0; i <4; i++) {
						enemy1_die_to_leftBitmap[i] = Bitmap.createBitmap(enemy1_die_to_left_huancunBitmap, (int)(GameUtil.beishu*100) * i, 0, (int)(GameUtil.beishu*100),(int)(GameUtil.beishu*100));
					}
					enemy1_die_to_left_huancunBitmap.recycle();
					enemy1_die_to_left_huancunBitmap=null;
					enemy1_done_to_leftBitmap=new Bitmap[1];
					enemy1_done_to_leftBitmap[0]=enemy1_die_to_leftBitmap[3];
				}
				if(nowLevel==5)
				{
					Log.e("loadNewimage", "nowLevel==5");
					
					// The level 5 set is 100*beishu square like enemy1, with 9 walk and 8 attack
					// frames. Dying is two single images, and the second also serves as the coin
					// frame.
					Bitmap enemy2_walk_to_right_huancunBitmap= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.zombie2_walk_to_right), (int)(GameUtil.beishu*100)*9,  (int)(GameUtil.beishu*100), true);
					enemy2_walk_to_rightBitmap=new Bitmap[9];
					for (int i = 0; i <9; i++) {
						enemy2_walk_to_rightBitmap[i] = Bitmap.createBitmap(enemy2_walk_to_right_huancunBitmap, (int)(GameUtil.beishu*100) * i, 0, (int)(GameUtil.beishu*100),(int)(GameUtil.beishu*100));
					}
					enemy2_walk_to_right_huancunBitmap.recycle();
					enemy2_walk_to_right_huancunBitmap=null;
					
					enemy2_wait_to_rightBitmap=new Bitmap[1];
					enemy2_wait_to_rightBitmap[0]=enemy2_walk_to_rightBitmap[0];
					
					Bitmap enemy2_attack_to_right_huancunBitmap= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.zombie2_attack_to_right), (int)(GameUtil.beishu*100)*8,  (int)(GameUtil.beishu*100), true);
					enemy2_attack_to_rightBitmap=new Bitmap[8];
					for (int i = 0; i <8; i++) {
						enemy2_attack_to_rightBitmap[i] = Bitmap.createBitmap(enemy2_attack_to_right_huancunBitmap, (int)(GameUtil.beishu*100) * i, 0, (int)(GameUtil.beishu*100),(int)(GameUtil.beishu*100));
					}
					enemy2_attack_to_right_huancunBitmap.recycle();
					enemy2_attack_to_right_huancunBitmap=null;
					
					enemy2_die_to_rightBitmap=new Bitmap[2];
					enemy2_die_to_rightBitmap[0]= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.zombie2_hurt_1_to_right), (int)(GameUtil.beishu*100),  (int)(GameUtil.beishu*100), true);
					enemy2_die_to_rightBitmap[1]= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.zombie2_hurt_2_to_right), (int)(GameUtil.beishu*100),  (int)(GameUtil.beishu*100), true);
					
					
					enemy2_done_to_rightBitmap=new Bitmap[1];
					enemy2_done_to_rightBitmap[0]=enemy2_die_to_rightBitmap[1];
					
					Bitmap enemy2_walk_to_left_huancunBitmap= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.zombie2_walk_to_left), (int)(GameUtil.beishu*100)*9,  (int)(GameUtil.beishu*100), true);
					enemy2_walk_to_leftBitmap=new Bitmap[9];
					for (int i = 0; i <9; i++) {
						enemy2_walk_to_leftBitmap[i] = Bitmap.createBitmap(enemy2_walk_to_left_huancunBitmap, (int)(GameUtil.beishu*100) * i, 0, (int)(GameUtil.beishu*100),(int)(GameUtil.beishu*100));
					}
					enemy2_walk_to_left_huancunBitmap.recycle();
					enemy2_walk_to_left_huancunBitmap=null;
					
					
					enemy2_wait_to_leftBitmap=new Bitmap[1];
					enemy2_wait_to_leftBitmap[0]=enemy2_walk_to_leftBitmap[0];
					Bitmap enemy2_attack_to_left_huancunBitmap= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.zombie2_attack_to_left), (int)(GameUtil.beishu*100)*8,  (int)(GameUtil.beishu*100), true);
					enemy2_attack_to_leftBitmap=new Bitmap[8];
					for (int i = 0; i <8; i++) {
						enemy2_attack_to_leftBitmap[i] = Bitmap.createBitmap(enemy2_attack_to_left_huancunBitmap, (int)(GameUtil.beishu*100) * i, 0, (int)(GameUtil.beishu*100),(int)(GameUtil.beishu*100));
					}
					enemy2_attack_to_left_huancunBitmap.recycle();
					enemy2_attack_to_left_huancunBitmap=null;
					
					enemy2_die_to_leftBitmap=new Bitmap[2];
					enemy2_die_to_leftBitmap[0]= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.zombie2_hurt_1_to_left), (int)(GameUtil.beishu*100),  (int)(GameUtil.beishu*100), true);
					enemy2_die_to_leftBitmap[1]= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.zombie2_hurt_2_to_left), (int)(GameUtil.beishu*100),  (int)(GameUtil.beishu*100), true);
					

					enemy2_done_to_leftBitmap=new Bitmap[1];
					enemy2_done_to_leftBitmap[0]=enemy2_die_to_leftBitmap[1];
				}
			}
		});
	}
	/**
	 * Called from drawEnemyAnimation when a strike takes life to zero or below. It pauses play,
	 * notifies the UI through setState(1) and queues four end-screen pieces at y = -100*beishu so
	 * drawUIAnimation slides them in. The panel and title are centred, with the RETRY and UPGRADE
	 * buttons 60*beishu to either side.
	 */
	public void MainRoleDie()
	{
		play(7, 0);
		isStop=true;
		setState(1, "");
		addUIAnimationDraw(new AnimationDraw((int)(GameUtil.w/2), (int)(GameUtil.beishu*-100), gameEndBg,1000,99));
		addUIAnimationDraw(new AnimationDraw((int)(GameUtil.w/2), (int)(GameUtil.beishu*-100), mainRoleDead_to_right[0],1000,100));
		addUIAnimationDraw(new AnimationDraw((int)(GameUtil.w/2-60*GameUtil.beishu), (int)(GameUtil.beishu*-100), btn_bg_red,1000,101));
		addUIAnimationDraw(new AnimationDraw((int)(GameUtil.w/2+60*GameUtil.beishu), (int)(GameUtil.beishu*-100), btn_bg_dark,1000,102));

	}
	/**
	 * Synchronized with doDraw, so it runs between frames. It flags every live enemy, every hero
	 * entry and the four end-screen pieces for removal, queues a fresh idle hero, and resets the
	 * spawn timer, life, level and speed. Money and the Setting charge counts are kept.
	 */
	public synchronized void RestartGame()
	{
		for(int i=0;i<enemyAnimationDraws.size();i++)
		{
			enemyAnimationDraws.get(i).isRemove=true;

		}
		for(int i=0;i<animationDraws2.size();i++)
		{
			if(animationDraws2.get(i).type==99||animationDraws2.get(i).type==100||animationDraws2.get(i).type==101||animationDraws2.get(i).type==102)
			{
				animationDraws2.get(i).isRemove=true;

			}
		}
		
		for(int i=0;i<mainRoleAnimationDraws.size();i++)
		{
			mainRoleAnimationDraws.get(i).isRemove=true;
		}
		addMainRoleAnimationDraw(new MainRoleAnimationDraw(GameUtil.w/2,GameUtil.h/2, mainRoleWait_to_right, 50L, true,1,mainRoleWait_to_right, 
		mainRoleAttack1_to_right,mainRoleAttack2_to_right,mainRoleAttack3_to_right,mainRoleAttack4_to_right,mainRoleAttack5_to_right,mainRoleHurted_to_right,mainRoleDead_to_right));
		   // With drawTime at 0, the first enemy arrives 100 frames after the restart.
		   drawTime=0;
			mainRoleLife=Setting.life;
			enemyNumber=1;
		    nowLevel=1;
		    baseSpeed=0.5f;
		    // The life bar is rebuilt at full width from Setting.life before isStop is cleared.
		    xuetiao_wukuang= Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gameContext.getResources(), R.drawable.xuetiao_wubian), (int)(GameUtil.beishu*mainRoleLife),  (int)(GameUtil.beishu*12), true);
		    isStop=false;
	}
	/**
	 * Queues the banner as UI type 201 at the left edge, 100*beishu down, and drawUIAnimation
	 * drifts it right 2*beishu per frame.
	 */
	public void hugeWaveWarning()
	{
		addUIAnimationDraw(new AnimationDraw(0, (int)(100*GameUtil.beishu), warning_hugewave,5000,false,201));

	}
	
}
