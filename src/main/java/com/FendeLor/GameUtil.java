/*
 * Keeps static screen measurements and flags shared across the app, and moves Setting's progress
 * values to and from the private preferences file named blackstorm. getGameState fills Setting
 * from stored keys, falling back to defaults for keys never written. saveGameState writes every
 * one of those keys back.
 */
package com.FendeLor;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.util.Log;

public class GameUtil {
	public static float h = 0;
	public static float w = 0;
	/**
	 * Screen height divided by 320, set in GameActivity.onCreate; zero until then.
	 */
	public static float beishu = 0;
	public static AudioManager am;
	public static int level = 1;
	public static boolean music = true;
	public static boolean sound = true;
	public static Context context;

	public static void getGameState(Context thisContext) {
		try {

			SharedPreferences sp;
			sp = thisContext.getSharedPreferences("blackstorm", Context.MODE_PRIVATE);
			// Fields are assigned one at a time, so a failure part way leaves earlier ones loaded
			// and the rest at their previous values.
			Setting.money = sp.getInt("money", 0);
			Setting.attack_damage = sp.getInt("attack_damage",5);
			Setting.attack_damage_nextlevel_money = sp.getString("attack_damage_nextlevel_money", "200");
			Setting.life = sp.getInt("life",30);
			Setting.life_nextlevel_money = sp.getString("life_nextlevel_money", "200");
			
		    Setting.day = sp.getInt("day", 0);
			Setting.special_attack1_number = sp.getInt("special_attack1_number", 2);
			Setting.special_attack2_number = sp.getInt("special_attack2_number", 2);
			Setting.moping_number = sp.getInt("moping_number", 0);
			Setting.xueping_number = sp.getInt("xueping_number", 0);
			Setting.deamonnumber = sp.getInt("deamonnumber", 0);
			Setting.money_number = sp.getInt("money_number", 0);

		} catch (Exception e) {
			Log.e("============Exception", "getGameState");
			Log.e("============Exception", "getGameState=" + e.toString());
		}
	}

	public static void saveGameState(Context context) {
		try {
			SharedPreferences sp = context.getSharedPreferences("blackstorm", Context.MODE_PRIVATE);
			// Each key is its own commit, a synchronous disk write, so an exception part way keeps
			// the keys already written.
			sp.edit().putInt("money", Setting.money).commit();
			sp.edit().putInt("attack_damage", Setting.attack_damage).commit();
			sp.edit().putInt("life", Setting.life).commit();
			sp.edit().putInt("day", Setting.day).commit();
			sp.edit().putInt("special_attack1_number", Setting.special_attack1_number).commit();
			sp.edit().putInt("special_attack2_number", Setting.special_attack2_number).commit();
			sp.edit().putInt("moping_number", Setting.moping_number).commit();
			sp.edit().putInt("xueping_number", Setting.xueping_number).commit();
			sp.edit().putInt("deamonnumber", Setting.deamonnumber).commit();
			sp.edit().putInt("money_number", Setting.money_number).commit();
			sp.edit().putString("attack_damage_nextlevel_money", Setting.attack_damage_nextlevel_money).commit();
			sp.edit().putString("life_nextlevel_money", Setting.life_nextlevel_money).commit();

		} catch (Exception e) {
			// Failures are logged and otherwise ignored; callers are not told.
			Log.e("============Exception", "setGameState");
		}
	}

}
