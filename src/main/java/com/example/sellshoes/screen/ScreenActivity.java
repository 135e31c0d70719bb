/*
 * Two static string flags, both starting as the text false.
 */
package com.example.sellshoes.screen;

/**
 * 筛选：全部分类的选择状态
 */
public class ScreenActivity {
	public static String allclassify = "false";
	public static String allclassify_two = "false";
}
