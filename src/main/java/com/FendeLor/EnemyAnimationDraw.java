/*
 * Holds one enemy sprite: its position, the frame set now playing with its timing, and fields for
 * speed, life, value and the walk, wait, attack, dead and done frame sets. nextFrame advances
 * through bitmaps by wall-clock time the same way the other draw classes do. Switching to another
 * set is left to callers, and replacing bitmaps without resetting step carries on from the same
 * index.
 */
package com.FendeLor;

import android.graphics.Bitmap;

import java.util.Date;

public class EnemyAnimationDraw {
	protected float x;// X
	protected float y;// Y
	protected float degree;
	protected long duration; // Duration of frame
	protected Long lastBitmapTime; // Last time bitmap was drawn
	protected boolean repeat;
	protected int step;
	protected Bitmap[] bitmaps;
	protected int type;
	protected int drawTime;

	protected boolean isRemove = false; 
	protected float enemy_speed;
	protected float enemy_life;
	protected Bitmap[] enemy_WalkBitmaps;
	protected Bitmap[] enemy_WaitBitmaps;
	protected Bitmap[] enemy_AttackBitmaps;
	protected Bitmap[] enemy_DeadBitmaps;
	protected Bitmap[] enemy_DoneBitmaps;
	protected boolean isHurted = false;
	protected int value = 0;

	public EnemyAnimationDraw(float x, float y, Bitmap bitmap, long duration,
			int myType) {
		Bitmap[] myBitmaps = { bitmap };
		this.x = x;
		this.y = y;
		this.bitmaps = myBitmaps;
		this.duration = duration;
		this.repeat = true;
		lastBitmapTime = null;
		this.step = 0;
		this.type = myType;
	}

	/**
	 * Only the first bitmaps array plays; the five named sets are just stored, so the enemy starts
	 * in whatever animation bitmaps holds.
	 */
	public EnemyAnimationDraw(float x, float y, Bitmap[] bitmaps, long duration,
			boolean repeat, int type, float itSpeed, float itLife,
			int itValue, Bitmap[] itWalk, Bitmap[] itWait, Bitmap[] itAttack,
			Bitmap[] itDead, Bitmap[] itDone) {
		this.x = x;
		this.y = y;
		this.bitmaps = bitmaps;
		this.duration = duration;
		this.repeat = repeat;
		lastBitmapTime = null;
		this.step = 0;
		this.type = type;

		enemy_speed = itSpeed;
		enemy_life = itLife;
		enemy_WalkBitmaps = itWalk;
		enemy_WaitBitmaps = itWait;
		enemy_AttackBitmaps = itAttack;
		enemy_DeadBitmaps = itDead;
		enemy_DoneBitmaps = itDone;
		value = itValue;

	}

	/**
	 * Once a non-repeating set passes its last frame, this returns null on every later call until
	 * step or bitmaps change.
	 */
	public Bitmap nextFrame(boolean isStop) {
		Bitmap b = null;
		if (step >= bitmaps.length) {
			if (!repeat)
				return b;
			lastBitmapTime = null;
		}
		if (lastBitmapTime == null) { // Initialize frame counter and last time
										// bitmap was drawn
			lastBitmapTime = new Date().getTime();// 初始化上一帧重画时间(ms)
			b = bitmaps[0];
			step = 0;
		} else {
			if (isStop == false) {
				long currentTime = System.currentTimeMillis();
				if (currentTime - lastBitmapTime <= duration) {
					b = bitmaps[step];
				} else {
					lastBitmapTime = currentTime;
					drawTime += 1;
					b = bitmaps[step++];
				}
			} else {
				b = bitmaps[step];
			}
		}
		return b;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

}
