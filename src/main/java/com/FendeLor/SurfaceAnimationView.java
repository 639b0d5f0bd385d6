/*
 * Game view that runs the DrawRunning loop on its own thread and routes input to it. Surface
 * callbacks create that loop once, mark it running again when the surface returns, start a new
 * thread for it and manage looping background music. A Handler passed to the loop saves game state
 * and sometimes shows an interstitial ad. Touches are matched against screen zones scaled by
 * GameUtil.beishu, each mapped to a player attack, or, while the game is stopped, to the restart
 * and upgrade buttons.
 */
package com.FendeLor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SurfaceAnimationView extends SurfaceView {
	public int width = 480;
	private DrawRunning drawRunning;
	public Bitmap background;
	SurfaceHolder myholder;
	public Context myContext;
	MediaPlayer BigSound;
	public RelativeLayout end_game_UI;
	public ImageButton back_to_button;
	/**
	 * The constructor casts the context, so this view can only be inflated inside a GameActivity;
	 * any other host throws ClassCastException.
	 */
	public GameActivity zombiesDefenceActivity;
	private InterstitialAd mInterstitial;
	public boolean isCanShowAd = false;
	/**
	 * Counts messages from the draw loop; an ad may show on counts 0, 5, 10 and so on.
	 */
	public int showTime = 0;

	public SurfaceAnimationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		myContext = context;
		zombiesDefenceActivity = (GameActivity) context;
		getHolder().addCallback(new SurfaceHolder.Callback() {
			public void surfaceChanged(SurfaceHolder holder, int format,
					int width, int height) {
				holder.setFixedSize(width, height);
			}

			public void surfaceCreated(SurfaceHolder holder) {
				myholder = holder;
				if (drawRunning != null) {
					drawRunning.running = true;
				} else {
					// Built in surfaceCreated on the UI thread, so handleMessage runs there, where
					// the ad can be shown.
					drawRunning = new DrawRunning(holder, new Handler() {

						@Override
						public void handleMessage(Message msg) {
							GameUtil.saveGameState(myContext);
							Log.e("CanShowAd", "show");
							if (isCanShowAd==true && showTime % 5 == 0) {
								isCanShowAd = false;
								mInterstitial.show();
								loadAd();
							}

							showTime++;
						}

					}, myContext);
				}
				BigSound = MediaPlayer.create(myContext, R.raw.bgm_0);
				BigSound.setVolume(2, 2);
				PlayBgSound();
				loadAd();
				// A new thread starts on each surface creation, reusing the same DrawRunning
				// object when it already exists.
				new Thread(drawRunning).start();
			}

			public void surfaceDestroyed(SurfaceHolder holder) {
				drawRunning.stopDrawing();
				StopBgSound();
				// surfaceCreated makes a new player, so this one is released.
				BigSound.release();

				synchronized (holder) {
				}
			}

		});
		setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if (drawRunning != null) {
						// Zones are tested in order and the first match wins. With h 320 and w
						// 480, beishu is 1, so the right attack covers x 360 to 460 and y 150 to
						// 250; the left one mirrors it at x 20 to 100.
						if (event.getX() > GameUtil.w - 120 * GameUtil.beishu
								&& event.getX() < GameUtil.w - 20
										* GameUtil.beishu
								&& event.getY() > 150 * GameUtil.beishu
								&& event.getY() < 250 * GameUtil.beishu) {

							drawRunning.addMainRoleAttackToRight();
						} else if (event.getX() > 20 * GameUtil.beishu
								&& event.getX() < 100 * GameUtil.beishu
								&& event.getY() > 150 * GameUtil.beishu
								&& event.getY() < 250 * GameUtil.beishu) {
							
							drawRunning.addMainRoleAttackToLeft();

						} else if (event.getX() > GameUtil.w - 85
								* GameUtil.beishu
								&& event.getX() < GameUtil.w - 15
										* GameUtil.beishu
								&& event.getY() > 65 * GameUtil.beishu
								&& event.getY() < 135 * GameUtil.beishu) {
							// The smaller attack-4 zones sit above the basic attack zones, at y 65
							// to 135 scaled, so they do not overlap them.
							drawRunning.addMainRoleAttack4ToRight();
						} else if (event.getX() > 35 * GameUtil.beishu
								&& event.getX() < 105 * GameUtil.beishu
								&& event.getY() > 65 * GameUtil.beishu
								&& event.getY() < 135 * GameUtil.beishu) {
							drawRunning.addMainRoleAttack4ToLeft();
						} else if (event.getX() > GameUtil.w - 60
								* GameUtil.beishu
								&& event.getX() < GameUtil.w && event.getY() > GameUtil.h
								- 65 * GameUtil.beishu
								&& event.getY() < GameUtil.h) {
							// Bottom-right corner; since beishu is h/320, h minus 65 scaled equals
							// 255 scaled, below every other attack zone.
							drawRunning.addMainRoleAttack5();
						} else {
							// Button sprites in animationDraws2 are checked only while the game is
							// stopped; a hit is within half the first frame's width and height of
							// the sprite centre. The walk holds the draw loop's lock, as the draw
							// thread removes the buttons that RestartGame flags.
							if (drawRunning.isStop == true) {
								synchronized (drawRunning) {
								for (int i = 0; i < drawRunning.animationDraws2
										.size(); i++) {

									if (Math.abs(event.getX()
											- drawRunning.animationDraws2.get(i).x) < (drawRunning.animationDraws2
											.get(i).bitmaps[0].getWidth() / 2)
											&& Math.abs(event.getY()
													- drawRunning.animationDraws2
															.get(i).y) < (drawRunning.animationDraws2
											.get(i).bitmaps[0].getHeight()) / 2) {
										if (drawRunning.animationDraws2.get(i).type == 101) {
											// Type 101 restarts the round; type 102 saves state,
											// opens the upgrade screen and then ends this process.
											drawRunning.RestartGame();
										} else if (drawRunning.animationDraws2.get(i).type == 102) {
											GameUtil.saveGameState(myContext);
											Intent intent = new Intent();
											intent.setClass(myContext,
													UpgradeActivity.class);
											myContext.startActivity(intent);
											drawRunning.stopDrawing();
											android.os.Process
													.killProcess(android.os.Process
															.myPid());

										}
									}

								}
								}
							}
						}

					}
				} else if (event.getAction() == MotionEvent.ACTION_MOVE) {

				}
				// Consuming every event keeps the rest of each gesture coming to this listener.
				return true;
			}
		});

	}

	/**
	 * Each call replaces mInterstitial with a new ad and request; isCanShowAd turns true only when
	 * that ad finishes loading.
	 */
	public void loadAd() {
		mInterstitial = new InterstitialAd(myContext);
		mInterstitial.setAdUnitId("YOUR_SURFACE_VIEW_AD_UNIT_ID");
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

	/**
	 * Creates a player if none exists, then starts it looping unless it is already playing.
	 */
	public void PlayBgSound() {
		if (this.BigSound != null) {
			this.BigSound.setVolume(2, 2);
			if (!this.BigSound.isPlaying()) {
				this.BigSound.setLooping(true);
				this.BigSound.start();
			}
		} else {
			this.BigSound = MediaPlayer.create(myContext, R.raw.bgm_0);
			this.BigSound.setVolume(2, 2);
			if (!this.BigSound.isPlaying()) {
				this.BigSound.setLooping(true);
				this.BigSound.start();

			}
		}
	}

	/**
	 * Does nothing if no player exists or it is not playing.
	 */
	public void StopBgSound() {
		if (BigSound != null && BigSound.isPlaying()) {
			BigSound.stop();
		}
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}

	/**
	 * Only records the width; nothing is drawn here.
	 */
	public void creatBackGround(int width) {

		this.width = width;
	}

	/**
	 * Null until the first surfaceCreated.
	 */
	public DrawRunning getThread() {
		return drawRunning;
	}

	/**
	 * Hides the end-game layout at once; its button ends the process on click.
	 */
	public void setBackToMain(RelativeLayout myrela, ImageButton mybutton) {
		end_game_UI = myrela;
		end_game_UI.setVisibility(View.INVISIBLE);
		back_to_button = mybutton;
		back_to_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				android.os.Process.killProcess(android.os.Process.myPid());
			}

		});
	}

}
