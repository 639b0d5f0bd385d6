/*
 * Holds the player's character sprite: position, the frame set now playing with its timing, a hit
 * flag, and wait, five attack, hurt and dead frame sets. nextFrame steps through bitmaps by
 * wall-clock time, the same way the enemy and generic draw classes do, and returns null after the
 * last frame of a non-repeating set. Callers switch animations by reassigning bitmaps, and step
 * and lastBitmapTime carry over unless they reset them too.
 */
package com.FendeLor;

import android.graphics.Bitmap;

import java.util.Date;

public class MainRoleAnimationDraw {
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
	protected boolean isHitEnemy = false;
	
	protected Bitmap[] mainRole_WaitBitmaps;
	protected Bitmap[] mainRole_Attack1Bitmaps;
	protected Bitmap[] mainRole_Attack2Bitmaps;
	protected Bitmap[] mainRole_Attack3Bitmaps;
	protected Bitmap[] mainRole_Attack4Bitmaps;
	protected Bitmap[] mainRole_Attack5Bitmaps;

	protected Bitmap[] mainRole_HurtedBitmaps;
	protected Bitmap[] mainRole_DeadBitmaps;

	public MainRoleAnimationDraw(float x, float y, Bitmap bitmap, long duration,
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
	 * Only bitmaps plays at first; the eight named arrays are stored by reference, not copied.
	 */
	public MainRoleAnimationDraw(float x, float y, Bitmap[] bitmaps,
			long duration, boolean repeat, int type, Bitmap[] itWait,
			Bitmap[] itAttack1, Bitmap[] itAttack2, Bitmap[] itAttack3,
			Bitmap[] itAttack4, Bitmap[] itAttack5, Bitmap[] itHurted,
			Bitmap[] itDead) {
		this.x = x;
		this.y = y;
		this.bitmaps = bitmaps;
		this.duration = duration;
		this.repeat = repeat;
		lastBitmapTime = null;
		this.step = 0;
		this.type = type;

		mainRole_WaitBitmaps = itWait;
		mainRole_Attack1Bitmaps = itAttack1;
		mainRole_Attack2Bitmaps = itAttack2;
		mainRole_Attack3Bitmaps = itAttack3;
		mainRole_Attack4Bitmaps = itAttack4;
		mainRole_Attack5Bitmaps = itAttack5;
		mainRole_HurtedBitmaps = itHurted;
		mainRole_DeadBitmaps = itDead;
	}

	/**
	 * isStop true freezes on the current frame and leaves the clock untouched, so after a pause
	 * the next advance comes as soon as more than duration has passed since the last stamp.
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
