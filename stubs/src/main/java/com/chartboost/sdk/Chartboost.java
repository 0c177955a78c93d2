/*
 * Stand-in for the Chartboost ads SDK: plain. It keeps, in order, what it was told.
 */
package com.chartboost.sdk;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class Chartboost {
	public static final List<String> sEvents = new ArrayList<String>();
	private static final Chartboost sInstance = new Chartboost();

	public static Chartboost sharedChartboost() {
		return sInstance;
	}

	public void onStart(Activity activity) {
		sEvents.add("onStart");
	}

	public void startSession() {
		sEvents.add("startSession");
	}

	public void onStop(Activity activity) {
		sEvents.add("onStop");
	}

	public void onDestroy(Activity activity) {
		sEvents.add("onDestroy");
	}

	/**
	 * Always false here; Chartboost returns true when the back press closed one of its own views.
	 */
	public boolean onBackPressed() {
		sEvents.add("onBackPressed");
		return false;
	}
}
