package com.FendeLor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Plays Android's part for one of the game's screens: starts the activity, hands the SurfaceView's
 * own callback a surface whose canvas draws into a bitmap, delivers taps through the view, and
 * ends the view's draw thread.
 */
class Screen implements SurfaceHolder {
	final Activity activity;
	final SurfaceView view;
	final Bitmap bitmap;
	private volatile int frames;
	volatile Thread drawThread;
	private long lastFrame;
	private final SurfaceHolder.Callback callback;

	Screen(Intent intent, Class<? extends Activity> type) {
		// Every data source becomes a 1000 ms clip with no preparation delay, so the game's
		// players can prepare and start.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
		activity = controller.get();
		// The SurfaceView must be the root of the activity's layout.
		view = (SurfaceView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// GameUtil.w and h are set in onCreate, so the bitmap can be sized only after setup.
		bitmap = Bitmap.createBitmap((int) GameUtil.w, (int) GameUtil.h, Bitmap.Config.ARGB_8888);
		ShadowSurfaceView.FakeSurfaceHolder fake = ((ShadowSurfaceView) shadowOf(view)).getFakeSurfaceHolder();
		// The first callback registered is the one that drives the drawing.
		callback = fake.getCallbacks().iterator().next();
		open();
	}

	/** Hands the view a new surface, as when the screen comes back. */
	void open() {
		// With this as the holder, the view's draws land in bitmap.
		callback.surfaceCreated(this);
	}

	/** The intent the launcher starts the game with. */
	static Intent launcher() {
		return RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.FendeLor");
	}

	/** The saved game state. */
	SharedPreferences prefs() {
		return activity.getSharedPreferences("blackstorm", Context.MODE_PRIVATE);
	}

	/** Waits until the draw thread has posted n more frames. */
	void frames(int n) {
		// The count starts from now, so frames already posted do not count.
		int target = frames + n;
		until(() -> frames >= target);
	}

	/** Waits, running the main looper, until a condition holds between two frames. */
	void until(BooleanSupplier condition) {
		// After 20 seconds the test fails with "timed out".
		long end = System.currentTimeMillis() + 20000;
		while (!between(condition)) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			// Robolectric's main looper runs posted work only when idled.
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(2);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Reads or changes the game between two frames, so the draw thread sees it whole. */
	boolean between(BooleanSupplier action) {
		// This takes the same lock as lockCanvas, pixel and hasColour.
		synchronized (this) {
			return action.getAsBoolean();
		}
	}

	/** A tap at screen pixel (x, y), delivered through the view between two frames. */
	void tap(float x, float y) {
		// Only a down event is sent, with both times at 0. No up follows.
		MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0);
		between(() -> view.dispatchTouchEvent(down));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Ends the surface and waits for the draw thread to leave its loop. */
	void close() throws InterruptedException {
		callback.surfaceDestroyed(this);
		// Null when no frame was ever locked.
		if (drawThread != null) {
			drawThread.join(10000);
		}
	}

	/** The colour at screen pixel (x, y) on the last posted frame. */
	synchronized int pixel(float x, float y) {
		return bitmap.getPixel((int) x, (int) y);
	}

	/**
	 * Whether the last frame shows the first frame of drawable res, drawn height pixels high and
	 * centred at (x, y): the art's colour at 30% of its height, 20% of the height above the centre.
	 */
	boolean shows(int res, int frames, float x, float y, float height) {
		Bitmap art = BitmapFactory.decodeResource(activity.getResources(), res);
		// A strip of frames is split by width: 400 pixels of 4 frames sample x 50. A height of 0
		// samples the centre pixel itself. The colours must match exactly.
		return pixel(x, y - 0.2f * height) == art.getPixel(art.getWidth() / frames / 2, (int) (art.getHeight() * 0.3f));
	}

	/** Whether some pixel of the last frame in the box has about this colour, as text strokes do. */
	synchronized boolean hasColour(int colour, float left, float top, float right, float bottom) {
		for (int x = (int) left; x < right; x++) {
			for (int y = (int) top; y < bottom; y++) {
				int pixel = bitmap.getPixel(x, y);
				// This sums the red, green and blue distances and ignores alpha. (250, 250, 240)
				// is 25 from white and fails.
				if (Math.abs(Color.red(pixel) - Color.red(colour)) + Math.abs(Color.green(pixel) - Color.green(colour))
						+ Math.abs(Color.blue(pixel) - Color.blue(colour)) < 24) {
					return true;
				}
			}
		}
		return false;
	}

	/** The process ends between the two screens: static state falls back to its first values. */
	static void endProcess() {
		// beishu stays 0 until the next activity's onCreate sets it again.
		GameUtil.w = GameUtil.h = GameUtil.beishu = 0;
		Setting.money = 1000 * 10000;
		Setting.attack_damage = 5;
		Setting.life = 30;
		Setting.special_attack1_number = Setting.special_attack2_number = 0;
		Setting.xueping_number = Setting.moping_number = 0;
	}

	/** Draws at the display's pace, about 60 frames a second, leaving the surface free between frames. */
	@Override
	public synchronized Canvas lockCanvas(Rect dirty) {
		drawThread = Thread.currentThread();
		// wait frees the lock, so between can run while the draw thread waits out the 16 ms. The
		// loop covers early wakeups.
		for (long now; (now = System.currentTimeMillis()) < lastFrame + 16;) {
			try {
				wait(lastFrame + 16 - now);
			} catch (InterruptedException e) {
				// When interrupted, the frame is drawn at once.
				break;
			}
		}
		lastFrame = System.currentTimeMillis();
		// Every frame draws over the same bitmap, so unpainted pixels keep the previous frame.
		return new Canvas(bitmap);
	}

	@Override
	public Canvas lockCanvas() {
		return lockCanvas(null);
	}

	@Override
	public void unlockCanvasAndPost(Canvas canvas) {
		// Only the draw thread writes this, so the plain increment has one writer.
		frames++;
	}

	@Override
	public Rect getSurfaceFrame() {
		return new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
	}

	@Override
	public Surface getSurface() {
		return null;
	}

	@Override
	public void addCallback(Callback callback) {
	}

	@Override
	public void removeCallback(Callback callback) {
	}

	@Override
	public boolean isCreating() {
		return false;
	}

	@Override
	public void setType(int type) {
	}

	@Override
	public void setFixedSize(int width, int height) {
	}

	@Override
	public void setSizeFromLayout() {
	}

	@Override
	public void setFormat(int format) {
	}

	@Override
	public void setKeepScreenOn(boolean screenOn) {
	}
}
