/*
 * Keeps a sprite's centre position and frame array, and uses wall-clock time to choose which frame
 * to show. nextFrame is called once per drawn frame and carries step and lastBitmapTime between
 * calls, so each instance serves one on-screen item. A null result means a non-repeating sequence
 * has ended.
 */
package com.FendeLor;

import android.graphics.Bitmap;

import java.util.Date;

public class UpgradeAnimationDraw {

	protected float x, y;

	protected float moveSpeedX;

	// 每帧显示的毫秒数
	protected long duration;

	// 可变长度
	protected Bitmap[] bitmaps;

	// 是否循环播放?
	protected boolean repeat;

	// 上次显示第几帧?
	protected int step;

	// 上次绘制动画的时间
	protected Long lastBitmapTime;

	// 是否删除
	protected boolean isRemove = false;

	// 旋转
	protected float degree;
	// 已绘制次数
	protected int drawTime;

	// 类型
	protected int type;

	// 单帧、循环播放的动画
	public UpgradeAnimationDraw(float x, float y, Bitmap bitmap, long duration,
			int myType) {
		// The single bitmap becomes a one-frame repeating sequence. When step passes 0, nextFrame
		// restarts at frame 0, so the image stays up until its entry is removed.
		this.bitmaps = new Bitmap[1];
		this.bitmaps[0] = bitmap;

		this.x = x;
		this.y = y;
		this.duration = duration;

		this.repeat = true;
		this.lastBitmapTime = null;
		this.step = 0;
		this.type = myType;
	}

	// 一次性动画使用此构造方法
	public UpgradeAnimationDraw(float x, float y, Bitmap[] bitmaps,
			long duration, boolean repeat, int myType) {
		this.x = x;
		this.y = y;
		this.bitmaps = bitmaps;
		this.duration = duration;
		this.repeat = repeat;
		this.lastBitmapTime = null;
		this.step = 0;
		this.type = myType;
	}

	// 一次性动画使用此构造方法
	public UpgradeAnimationDraw(float x, float y, Bitmap[] bitmaps,
			long duration, boolean repeat, int myType, float itmoveSpeedX) {
		this.x = x;
		this.y = y;
		this.bitmaps = bitmaps;
		this.duration = duration;
		this.repeat = repeat;
		this.lastBitmapTime = null;
		this.step = 0;
		this.type = myType;
		this.moveSpeedX = itmoveSpeedX;
	}

	// 获取当前的动画图片
	public Bitmap nextFrame() {
		Bitmap ret = null;

		// Past the last frame, a non-repeating sequence ends here, and an empty array ends at
		// once. A repeating one clears the timer so the branch below restarts at frame 0.
		if (this.step >= this.bitmaps.length) {
			// 播放结束， 不允许循环播放
			if (!this.repeat) {
				return null;
			}

			this.lastBitmapTime = null;
		}

		if (this.lastBitmapTime == null) {
			this.lastBitmapTime = new Date().getTime();
			ret = this.bitmaps[0];
			this.step = 0;
		} else {
			// 继续当前动画
			long timeNow = System.currentTimeMillis();

			if (timeNow - this.lastBitmapTime <= this.duration) {
				ret = this.bitmaps[this.step];
			} else {
				// 开始下一帧
				this.lastBitmapTime = timeNow;
				// Once more than duration ms have passed, the current frame is returned one last
				// time and only then does step advance. With duration 1000 and two frames, frame 0
				// shows until just past 1000 ms and frame 1 until just past 2000 ms; the next call
				// then ends or restarts.
				this.drawTime += 1;
				ret = this.bitmaps[this.step];
				this.step += 1;
			}
		}

		return ret;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

}
