/*
 * Static progress values shared by the whole game: money, upgrade levels and costs, day, item
 * counts and the chosen character; GameUtil loads and saves most of them.
 */
package com.FendeLor;

public class Setting {
	public static int money = 1000*10000;
	public static int attack_damage = 5;
	public static String attack_damage_nextlevel_money = "200";
	public static int life = 30;
	public static String life_nextlevel_money = "200";
	
	public static int day = 1;
	public static int special_attack1_number = 0;
	public static int special_attack2_number = 0;
	public static int moping_number = 0;
	public static int xueping_number = 0;
	public static int deamonnumber = 0;
	public static int money_number = 0;

	
	public static int mainRoleType = 2;

}
