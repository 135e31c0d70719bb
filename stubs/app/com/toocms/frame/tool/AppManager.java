/*
 * Stand-in for the com.toocms.frame framework's AppManager: keeps the running activities so
 * that all of them can be closed at once.
 */
package com.toocms.frame.tool;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class AppManager {

	private static final AppManager instance = new AppManager();
	private final List<Activity> activities = new ArrayList<Activity>();

	public static AppManager getInstance() {
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	public void killAllActivity() {
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
		activities.clear();
	}
}
