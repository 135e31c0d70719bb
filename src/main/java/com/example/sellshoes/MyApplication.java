/*
 * Stores the display width in the frame's Settings at startup and holds a string map of user
 * fields, such as the id key that the address screens read through getUserInfo.
 */
package com.example.sellshoes;

import android.app.Application;

import com.toocms.frame.config.Settings;

import java.util.HashMap;
import java.util.Map;

/**
 * 保存登录用户的信息
 */
public class MyApplication extends Application {

	private Map<String, String> userInfo = new HashMap<String, String>();

	@Override
	public void onCreate() {
		super.onCreate();
		Settings.displayWidth = getResources().getDisplayMetrics().widthPixels;
	}

	public Map<String, String> getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(Map<String, String> userInfo) {
		this.userInfo = userInfo;
	}
}
