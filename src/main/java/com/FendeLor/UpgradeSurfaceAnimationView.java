/*
 * An Android SurfaceView for an upgrade shop screen. When the surface is created it runs an
 * UpgradeDrawRunning worker on a new thread, and when the surface is destroyed it stops that
 * worker and the music. On each ACTION_DOWN the touch listener checks the tap against the position
 * of every item in drawRunning.upgradeAnimationDraws. A matching item either spends Setting.money
 * on a consumable, steps the attack_damage or life tier, or saves and jumps to GameActivity. Every
 * successful change is written through GameUtil.saveGameState at once. PlayBgSound and StopBgSound
 * share a single lazily created MediaPlayer.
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
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

public class UpgradeSurfaceAnimationView extends  SurfaceView   {
	
	public Context myContext;
	private UpgradeDrawRunning drawRunning;
	SurfaceHolder myholder;
	public int width = 480;
	public Bitmap background;     
	MediaPlayer BigSound;
	public RelativeLayout end_game_UI;
	public ImageButton  back_to_button;
	public UpgradeActivity zombiesDefenceActivity;
	

	public UpgradeSurfaceAnimationView(Context context, AttributeSet attrs) {
		super(context,attrs);
		myContext = context;
		// The cast means this view can only be inflated inside an UpgradeActivity; any other
		// context throws ClassCastException here.
		zombiesDefenceActivity = (UpgradeActivity) context;
		// Runs once at construction, before the touch listener below is registered, so the Setting
		// values it works on are loaded before any tap can change them.
		GameUtil.getGameState(myContext);
		getHolder().addCallback(new SurfaceHolder.Callback() { 
			@Override
			public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {    //得到可画布宽和高
				holder.setFixedSize(width, height); 
				
			}  
			@Override
			public void surfaceCreated(SurfaceHolder holder) {

				myholder = holder;
					// On a later surfaceCreated the existing worker is reused with running set
					// back to true, so its state, including upgradeAnimationDraws, survives the
					// surface being recreated.
					if(drawRunning == null){
					drawRunning = new UpgradeDrawRunning(holder , new Handler(){ 
						@Override
						public void handleMessage(Message msg) {
	                    }
					}, myContext);
				}
				else{
					drawRunning.running = true;
				}
				
				// Each surfaceCreated starts a new Thread over the same Runnable, so the previous
				// run must already have ended through stopDrawing in surfaceDestroyed.
				new Thread(drawRunning).start();
			}

			@Override
			public void surfaceDestroyed(SurfaceHolder holder) {
				// drawRunning is non-null here because surfaceCreated always assigns it before the
				// surface can be destroyed.
				drawRunning.stopDrawing();
				StopBgSound();
				synchronized (holder) {
				}                      
			}
		});
        
		setOnTouchListener(new View.OnTouchListener() { 
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only ACTION_DOWN does anything. Returning true for every action keeps the
				// gesture, so the later move and up events still reach this listener.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if(drawRunning != null){
						// The loop does not break after a hit, so one tap acts on every item whose
						// hit box contains it. A hit box is a rectangle centred on the item's x
						// and y whose half-sizes are multiplied by GameUtil.beishu.
						for(int i = 0;i<drawRunning.upgradeAnimationDraws.size();i++){
							if(drawRunning.upgradeAnimationDraws.get(i).type == 61){
								// For type 61 the half-sizes are 60 by 30; with beishu 1.5 the tap
								// must fall within 90 px horizontally and 45 px vertically.
								if(Math.abs(event.getX()
									- (drawRunning.upgradeAnimationDraws.get(i).x) ) < 60 * GameUtil.beishu
									&& Math.abs(event.getY()
									- (drawRunning.upgradeAnimationDraws.get(i).y) ) < 30 * GameUtil.beishu){
									
									// The state is saved and the new activity started before the
									// process is killed, because nothing after killProcess runs.
									GameUtil.saveGameState(myContext);
									Intent intent = new Intent();
						            intent.setClass(myContext, GameActivity.class);
						            myContext.startActivity(intent);
									drawRunning.stopDrawing();
									android.os.Process.killProcess(android.os.Process.myPid());
								}
								
							}else if(drawRunning.upgradeAnimationDraws.get(i).type == 21){
								// Types 21 to 26 use half-sizes of 30 by 15, scaled by beishu.
								if(Math.abs(event.getX()
									- (drawRunning.upgradeAnimationDraws.get(i).x) ) < 30 * GameUtil.beishu
									&& Math.abs(event.getY()
									- (drawRunning.upgradeAnimationDraws.get(i).y) ) < 15 * GameUtil.beishu){
									
									// The balance must be strictly greater than the price: with
									// money 500 the purchase is refused, and with 501 money drops
									// to 1 and the count goes up by one.
									if( Setting.money > 500 ){
										
										Setting.money = Setting.money - 500 ;
										Setting.special_attack1_number ++;
										GameUtil.saveGameState(myContext);
									}
								}
								
							}
							else if(drawRunning.upgradeAnimationDraws.get(i).type == 22){
								if(Math.abs(event.getX()
									- (drawRunning.upgradeAnimationDraws.get(i).x) ) < 30 * GameUtil.beishu
									&& Math.abs(event.getY()
									- (drawRunning.upgradeAnimationDraws.get(i).y) ) < 15 * GameUtil.beishu){
									
									if( Setting.money > 800 ){
										Setting.money = Setting.money - 800 ;
										Setting.special_attack2_number ++;
										GameUtil.saveGameState(myContext);
									}
								}
								
							}
							else if(drawRunning.upgradeAnimationDraws.get(i).type == 23){
								if(Math.abs(event.getX()
									- (drawRunning.upgradeAnimationDraws.get(i).x) ) < 30 * GameUtil.beishu
									&& Math.abs(event.getY()
									- (drawRunning.upgradeAnimationDraws.get(i).y) ) < 15 * GameUtil.beishu){
									
									if( Setting.money > 200 ){
										Setting.money = Setting.money - 200 ;
										Setting.xueping_number ++;
										GameUtil.saveGameState(myContext);
									}
								}
								
							}
							else if(drawRunning.upgradeAnimationDraws.get(i).type == 24){
								if(Math.abs(event.getX()
									- (drawRunning.upgradeAnimationDraws.get(i).x) ) < 30 * GameUtil.beishu
									&& Math.abs(event.getY()
									- (drawRunning.upgradeAnimationDraws.get(i).y) ) < 15 * GameUtil.beishu){
									if( Setting.money > 200 ){
										Setting.money = Setting.money - 200;
										Setting.moping_number ++;
										GameUtil.saveGameState(myContext);
									}
								}
								
							}
							else if(drawRunning.upgradeAnimationDraws.get(i).type == 25){
								if(Math.abs(event.getX()
									- (drawRunning.upgradeAnimationDraws.get(i).x) ) < 30 * GameUtil.beishu
									&& Math.abs(event.getY()
									- (drawRunning.upgradeAnimationDraws.get(i).y) ) < 15 * GameUtil.beishu){
												
								}
								
							}
							else if(drawRunning.upgradeAnimationDraws.get(i).type == 26){
								if(Math.abs(event.getX()
									- (drawRunning.upgradeAnimationDraws.get(i).x) ) < 30 * GameUtil.beishu
									&& Math.abs(event.getY()
									- (drawRunning.upgradeAnimationDraws.get(i).y) ) < 15 * GameUtil.beishu){
								}
								
							}
							else if(drawRunning.upgradeAnimationDraws.get(i).type == 33){
								// Types 33 and 34 use a taller half-height of 20.
								if(Math.abs(event.getX()
									- (drawRunning.upgradeAnimationDraws.get(i).x) ) < 30 * GameUtil.beishu
									&& Math.abs(event.getY()
									- (drawRunning.upgradeAnimationDraws.get(i).y) ) < 20 * GameUtil.beishu){
									// Damage steps 5→10→20→35→50→80, costing 200, 500, 2000, 5000
									// and 10000. The else-if chain allows at most one step per
									// item per tap. The cost string is set to the price of the
									// next step, or "MAX" at 80. Any other damage value leaves
									// everything unchanged.
									if( Setting.attack_damage == 5 ){
										if(Setting.money > 200){
											Setting.money = Setting.money - 200;
											Setting.attack_damage = 10;
											Setting.attack_damage_nextlevel_money = "500";
											GameUtil.saveGameState(myContext);
										}
									}else if( Setting.attack_damage == 10){
										if( Setting.money > 500 ){
											Setting.money =  Setting.money - 500;
											Setting.attack_damage = 20;
											Setting.attack_damage_nextlevel_money = "2000";
											GameUtil.saveGameState(myContext);
										}
									}else if( Setting.attack_damage == 20 ){
										if( Setting.money > 2000 ){
											Setting.money =  Setting.money - 2000;
											Setting.attack_damage = 35;
											Setting.attack_damage_nextlevel_money = "5000";
											GameUtil.saveGameState(myContext);
										}
									}
									else if( Setting.attack_damage == 35 ){
										if( Setting.money > 5000 ){
											Setting.money =  Setting.money - 5000;
											Setting.attack_damage = 50;
											Setting.attack_damage_nextlevel_money = "10000";
											GameUtil.saveGameState(myContext);
										}
									}
									else if( Setting.attack_damage == 50 ){
										if( Setting.money > 10000 ){
											Setting.money =  Setting.money - 10000;
											Setting.attack_damage = 80;
											Setting.attack_damage_nextlevel_money ="MAX";
											GameUtil.saveGameState(myContext);
										}
									}
								}
								
							}
							else if(drawRunning.upgradeAnimationDraws.get(i).type == 34){
								if(Math.abs(event.getX()
									- (drawRunning.upgradeAnimationDraws.get(i).x) ) < 30 * GameUtil.beishu
									&& Math.abs(event.getY()
									- (drawRunning.upgradeAnimationDraws.get(i).y) ) < 20 * GameUtil.beishu){
									// Life steps 30→40→60→90→130→180, costing 200, 800, 3000, 6000
									// and 12000. The rules match the damage ladder, with "MAX"
									// stored once life reaches 180.
									if( Setting.life == 30 ){
										if(Setting.money > 200){
											Setting.money = Setting.money - 200;
											Setting.life = 40;
											Setting.life_nextlevel_money = "800";
											GameUtil.saveGameState(myContext);
										}
									}else if( Setting.life == 40){
										if( Setting.money > 800 ){
											Setting.money =  Setting.money - 800;
											Setting.life = 60;
											Setting.life_nextlevel_money = "3000";
											GameUtil.saveGameState(myContext);
										}
									}else if( Setting.life == 60 ){
										if( Setting.money > 3000 ){
											Setting.money =  Setting.money - 3000;
											Setting.life = 90;
											Setting.life_nextlevel_money = "6000";
											GameUtil.saveGameState(myContext);
										}
									}
									else if( Setting.life == 90 ){
										if( Setting.money > 6000 ){
											Setting.money =  Setting.money - 6000;
											Setting.life = 130;
											Setting.life_nextlevel_money = "12000";
											GameUtil.saveGameState(myContext);
										}
									}
									else if( Setting.life == 130 ){
										if( Setting.money > 12000 ){
											Setting.money =  Setting.money - 12000;
											Setting.life = 180;
											Setting.life_nextlevel_money ="MAX";
											GameUtil.saveGameState(myContext);
										}
									}
								}
								
							}
    						
						}
						// When drawRunning is still null, the code falls through to the final
						// return true, so the event is consumed either way.
						return true;
					
					}
						
				} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
					
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
				}
				return true;
			}
		});
	}
	
	/**
	 * Creates the player from R.raw.bgm_0 on the first call and reuses it afterwards. Both
	 * branches set looping, and start only if the player is not already playing.
	 */
	public void PlayBgSound(){
		if(BigSound != null){
			this.BigSound.setVolume(2, 2);
			if(BigSound.isPlaying() == false){
				this.BigSound.setLooping(true);
				this.BigSound.start();
			}
		}else{
			this.BigSound = MediaPlayer.create(myContext, R.raw.bgm_0);
			this.BigSound.setVolume(2, 2);
			if(BigSound.isPlaying() == false){
				this.BigSound.setLooping(true);
				this.BigSound.start();
			}
		}
	}
	/**
	 * Stops only a playing player and keeps the reference, so a later PlayBgSound goes through the
	 * reuse branch instead of creating a new player.
	 */
	public void StopBgSound(){
		if(BigSound != null && BigSound.isPlaying() == true){
			this.BigSound.stop();
		}
	}
	
	/**
	 * Only stores the width, which otherwise stays at its default of 480.
	 */
	public void creatBackGround(int width){
		this.width = width;
	}
	
	/**
	 * Returns null until the first surfaceCreated has built the worker.
	 */
	public UpgradeDrawRunning getThread(){ 
		return drawRunning; 
	}
	
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}
	/**
	 * The given layout is hidden straight away, and the button is wired to end the whole process
	 * rather than finish an activity.
	 */
	public void setBackToMain(RelativeLayout myrela , ImageButton mybutton){
		this.end_game_UI = myrela;
		this.end_game_UI.setVisibility(View.INVISIBLE);
		this.back_to_button = mybutton;
		
		
		back_to_button.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				
			         android.os.Process.killProcess(android.os.Process.myPid());
				
			}
			
		});
	}
	
	
	}
