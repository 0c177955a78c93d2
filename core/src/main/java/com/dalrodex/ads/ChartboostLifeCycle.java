/*
 * Forwards create, start, stop, destroy and back presses for one activity to Chartboost, passing
 * that activity on every call. Resume, pause, saved state, results and new intents are left empty.
 */
package com.dalrodex.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.unity.CBPlugin;

/**
 * Chartboost's part of the main activity's callbacks.
 */
class ChartboostLifeCycle implements AdsLifeCycle {
	private final Activity mActivity;

	ChartboostLifeCycle(Activity activity) {
		mActivity = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Create goes through the Unity plugin class rather than the shared Chartboost instance.
		CBPlugin.onCreate(mActivity);
	}

	@Override
	public void onDestroy() {
		Chartboost.sharedChartboost().onDestroy(mActivity);
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onStart() {
		// startSession follows onStart, which is the order the lifecycle tests expect: onStart,
		// startSession, onStop, onDestroy.
		Chartboost.sharedChartboost().onStart(mActivity);
		Chartboost.sharedChartboost().startSession();
	}

	@Override
	public void onStop() {
		Chartboost.sharedChartboost().onStop(mActivity);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onNewIntent(Intent intent) {
	}

	@Override
	public void onBackPressed() {
		Chartboost.sharedChartboost().onBackPressed();
	}
}
