/*
 * Tracks open activities in a stack, pushed by BaseActivity.onCreate and removed by onDestroy, so
 * the screen below the current one can be looked up.
 */
package com.ellaza.cxgc.app.manager;

import android.app.Activity;

import java.util.Stack;

/**打开中的界面，最上面的在栈顶*/
public class ActivityManager {
	private static ActivityManager instance;
	private final Stack<Activity> activities = new Stack<Activity>();

	public static ActivityManager getInstance() {
		if (instance == null) {
			instance = new ActivityManager();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.push(activity);
	}

	public void removeActivity(Activity activity) {
		// Removes the activity from wherever it sits, not only the top, since screens can finish
		// out of order.
		activities.remove(activity);
	}

	/**栈顶下面的界面*/
	public Activity getLastSecondActivity() {
		// With [A, B, C] open this returns B; with fewer than two it returns null.
		return activities.size() < 2 ? null : activities.get(activities.size() - 2);
	}
}
