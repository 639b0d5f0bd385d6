package com.FendeLor;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

/**
 * Fullscreen upgrade screen. The process ends between the two screens, so it records the display
 * size and scale factor in GameUtil itself, as GameActivity does.
 */
public class UpgradeActivity extends Activity {
	private DisplayMetrics dm;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, which otherwise makes it throw.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.upgrade);
		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		GameUtil.w = dm.widthPixels;
		GameUtil.h = dm.heightPixels;
		// Scale against a 320-pixel height: 320 gives 1, 640 gives 2.
		GameUtil.beishu = GameUtil.h / 320f;
	}
}
