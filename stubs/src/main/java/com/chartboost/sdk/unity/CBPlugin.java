/*
 * Stand-in for the Chartboost ads SDK's Unity plug-in: plain.
 */
package com.chartboost.sdk.unity;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;

public class CBPlugin {
	public static void onCreate(Activity activity) {
		Chartboost.sEvents.add("CBPlugin.onCreate");
	}
}
