/*
 * Shows the game screen full screen with the display kept on, records the display size and a scale
 * factor in GameUtil for the game view, and manages an interstitial ad. loadAd builds a fresh ad
 * and sets isCanShowAd once it loads. The back key asks whether to quit and, if an ad is ready,
 * shows it and starts loading the next one.
 */
package com.FendeLor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class GameActivity extends Activity {
	private SurfaceAnimationView newSurface;
	private DisplayMetrics dm;
	private InterstitialAd mInterstitial;
	/**
	 * Set true only by the ad listener, and false after each show.
	 */
	public boolean isCanShowAd = false;

	public void loadAd() {
		mInterstitial = new InterstitialAd(this);
		mInterstitial.setAdUnitId("YOUR_GAME_ACTIVITY_AD_UNIT_ID");
		mInterstitial.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				Log.e("SurfaceAnimationViewonAdLoaded", "onAdLoaded");
				isCanShowAd = true;
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				Log.e("SurfaceAnimationViewonAdFailedToLoad",
						"onAdFailedToLoad");
			}

		});
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitial.loadAd(adRequest);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this order is required.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.main);
		newSurface = findViewById(R.id.demoView);
		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		GameUtil.w = dm.widthPixels;
		GameUtil.h = dm.heightPixels;
		// Scale of the screen against a 320-pixel-high layout; a 720-pixel-high display gives
		// 2.25, which the view multiplies into its touch zones.
		GameUtil.beishu = GameUtil.h / 320f;

		loadAd();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			new AlertDialog.Builder(GameActivity.this)
					.setTitle("Do You Want Quit Now")
					.setMessage("Do You Want Quit Now")
					.setPositiveButton("No",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {

								}
							})
					.setNegativeButton("Exit",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									// Ends the whole process at once, without the activity
									// lifecycle finishing.
									android.os.Process.killProcess(android.os.Process.myPid());
								}
							}).show();
			// Clearing the flag first means one loaded ad is shown at most once; loadAd then
			// replaces mInterstitial.
			if (isCanShowAd) {
				isCanShowAd=false;
				mInterstitial.show();
				loadAd();
			}
		}
		// Returning false leaves the key unconsumed, but as super.onKeyDown is not called the back
		// key is not tracked, so onKeyUp never calls onBackPressed and the game stays open.
		return false;
	}
}
