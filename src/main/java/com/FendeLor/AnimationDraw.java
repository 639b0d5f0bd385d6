/*
 * Holds one sprite's position, frames and frame timing, and nextFrame returns the bitmap to draw
 * on each call, advancing by wall-clock time. Other fields such as isRemove and moveSpeedX are
 * only stored here for callers to read or set.
 */
package com.FendeLor;

import android.graphics.Bitmap;

import java.util.Date;

public class AnimationDraw {
	protected float x;// X
	protected float y;// Y
	protected float degree;
	protected long duration; // Duration of frame
	/**
	 * Null makes the next nextFrame call restart at frame 0.
	 */
	protected Long lastBitmapTime; // Last time bitmap was drawn
	protected boolean repeat;
	protected int step;
	protected Bitmap[] bitmaps;
	protected int type;
	/**
	 * Counts frame advances and is never reset here.
	 */
	protected int drawTime;

	protected boolean isRemove = false; 
	protected float moveSpeedX;

	public AnimationDraw(float x, float y, Bitmap bitmap, long duration,
			int myType) {
		Bitmap[] myBitmaps = { bitmap };
		this.x = x;
		this.y = y;
		this.bitmaps = myBitmaps;
		this.duration = duration;
		repeat = true;
		lastBitmapTime = null;
		step = 0;
		type = myType;
	}

	public AnimationDraw(float x, float y, Bitmap[] bitmaps, long duration,
			boolean repeat, int myType) {
		this.x = x;
		this.y = y;
		this.bitmaps = bitmaps;
		this.duration = duration;
		this.repeat = repeat;
		lastBitmapTime = null;
		step = 0;
		type = myType;
	}
	
	public AnimationDraw(float x, float y, Bitmap[] bitmaps, long duration,
			boolean repeat, int myType,float itmoveSpeedX) {
		this.x = x;
		this.y = y;
		this.bitmaps = bitmaps;
		this.duration = duration;
		this.repeat = repeat;
		lastBitmapTime = null;
		step = 0;
		type = myType;
		moveSpeedX=itmoveSpeedX;
	}
	
	/**
	 * Three frames at 100 ms: frame 0 returns until 100 ms pass, then once more as step becomes 1;
	 * after frame 2, step is 3, so a non-repeating animation returns null and a repeating one
	 * restarts.
	 */
	public Bitmap nextFrame(boolean isStop) {
		Bitmap b = null;
		if (step >= bitmaps.length) {
			if (!repeat)
				return b;
			lastBitmapTime = null;
		}
		if (lastBitmapTime == null) { 
			lastBitmapTime = new Date().getTime();// 初始化上一帧重画时间(ms)
			b = bitmaps[0];
			step = 0;
		} else {
			if (!isStop) {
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
