/*
 * Four static strings: the text starts empty and each id starts as the text false.
 */
package com.example.sellshoes.mine;

/**
 * 店铺地区：地区选择（MineAccoun_address）的结果
 */
public class MineAccountActivity {
	public static String new_address = "";
	public static String province_id = "false";
	public static String city_id = "false";
	public static String area_id = "false";
}
