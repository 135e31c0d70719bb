/*
 * Static holder for a login flag, a main activity reference and a list of activities to be closed
 * together.
 */
package com.example.sellshoes.config;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录状态与多步流程（申请商家、选择地区）中要一起关闭的界面
 */
public class Config {

	private static boolean loginState;
	private static Activity mainActivity;
	private static final List<Activity> activities = new ArrayList<Activity>();

	public static void setLoginState(boolean state) {
		loginState = state;
	}

	public static void addmainaty(Activity activity) {
		mainActivity = activity;
	}

	public static void addActivity(Activity activity) {
		activities.add(activity);
	}

	/** 关闭并忘记加入的界面 */
	public static void finishActivity() {
		// Each registered activity is finished in the order it was added, and the list is then
		// emptied so the next flow starts with no entries.
		for (Activity activity : activities) {
			activity.finish();
		}
		activities.clear();
	}

	/** 忘记加入的界面，不关闭 */
	public static void delete() {
		activities.clear();
	}
}
