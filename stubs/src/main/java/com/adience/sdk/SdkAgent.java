/*
 * Stand-in for the Adience ads SDK: plain. It keeps the key and the activity of the session it
 * was told of, and takes a revenue event only while a session runs.
 */
package com.adience.sdk;

import android.app.Activity;

public class SdkAgent {
	public static String sKey;
	public static Activity sStartedActivity;
	public static Activity sClosedActivity;

	public static void appStarted(Activity activity, String key) {
		sKey = key;
		appStarted(activity);
	}

	public static void appStarted(Activity activity) {
		sStartedActivity = activity;
		sClosedActivity = null;
	}

	public static void appClosed(Activity activity) {
		sClosedActivity = activity;
	}

	public static boolean reportRevenue(String transactionId, String amount, String currency) {
		return sStartedActivity != null && sClosedActivity == null;
	}
}
