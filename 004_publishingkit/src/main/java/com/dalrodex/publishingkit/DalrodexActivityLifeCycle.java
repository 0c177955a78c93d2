/*
 * Forwards activity lifecycle events to Chartboost and reports launch analytics through the remote
 * logger. A launch counter in private shared preferences is read in onCreate and incremented in
 * onStart; because onCreate precedes onStart, the counter is still 0 on the very first onCreate,
 * which is when activation is reported.
 */
package com.dalrodex.publishingkit;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.unity.CBPlugin;
import com.mominis.logger.RemoteLogger;
import com.dalrodex.utils.AndroidUtils;

public class DalrodexActivityLifeCycle implements ActivityLifeCycle {

	private Activity mActivity;
	private static final String PREF_NAME = "DalrodexActivityLifeCycle";
	private static final String PREF_LAUNCH_COUNTER = "launchCounter";
	
	DalrodexActivityLifeCycle(Activity activity) {
		mActivity = activity;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		CBPlugin.onCreate(mActivity);
		
		SharedPreferences prefs = mActivity.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE);
		// Default 0 means no onStart has ever saved a count.
		int launchCounter = prefs.getInt(PREF_LAUNCH_COUNTER, 0);
		// First launch ever: report the activation
		if (launchCounter == 0) {
			String referrer = RemoteLogger.getReferrer();
			// SD is logged as 1 when hasSdCard is true, else 0.
			RemoteLogger.getFactory().getRemoteLogger().logAnalytics("activation/SD=%s/%s", AndroidUtils.hasSdCard()?"1":"0", referrer);
		}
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
		Chartboost.sharedChartboost().onStart(mActivity);
		Chartboost.sharedChartboost().startSession();	
		
        SharedPreferences prefs = mActivity.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE);
        // Counts every onStart, not only cold launches: a stored 2 becomes 3, is logged as
        // Launches/3, then saved.
        int launchCounter = prefs.getInt(PREF_LAUNCH_COUNTER, 0) + 1;
        RemoteLogger.getFactory().getRemoteLogger().logAnalytics("Launches/%d", launchCounter);
        // commit writes synchronously, so the new count is stored before onStart returns.
        prefs.edit().putInt(PREF_LAUNCH_COUNTER, launchCounter).commit();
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

}
