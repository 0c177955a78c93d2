/*
 * Counts activity starts in private shared preferences and reports analytics through the remote
 * logger. onCreate sends a one-time activation event while the stored count is still zero. onStart
 * logs the launch number and saves the incremented count, so on first launch both callbacks read
 * zero.
 */
package com.dalrodex.publishingkit;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.mominis.logger.RemoteLogger;
import com.dalrodex.utils.AndroidUtils;

public class DalrodexActivityLifeCycle implements ActivityLifeCycle {
	private static final String PREF_NAME = "DalrodexActivityLifeCycle";
	private static final String PREF_LAUNCH_COUNTER = "launchCounter";
	private Activity mActivity;

	DalrodexActivityLifeCycle(Activity activity) {
		mActivity = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		SharedPreferences prefs = mActivity.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE);
		// A missing key yields 0, meaning onStart has never finished saving a count.
		int launchCounter = prefs.getInt(PREF_LAUNCH_COUNTER, 0);
		// Report activation only on the very first launch
		if (launchCounter == 0) {
			String referrer = RemoteLogger.getReferrer();
			RemoteLogger.getFactory().getRemoteLogger()
					.logAnalytics("activation/SD=%s/%s", AndroidUtils.hasSdCard() ? "1" : "0", referrer);
		}
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void onResume() {

	}

	@Override
	public void onPause() {

	}

	@Override
	public void onStart() {
		SharedPreferences prefs = mActivity.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE);
		int launchCounter = prefs.getInt(PREF_LAUNCH_COUNTER, 0);
		// The logged number is the stored value plus one, e.g. stored 2 logs Launches/3 and saves
		// 3.
		RemoteLogger.getFactory().getRemoteLogger().logAnalytics("Launches/%d", launchCounter + 1);
		// commit writes synchronously, so any later onCreate reads a nonzero count and skips
		// activation.
		prefs.edit().putInt(PREF_LAUNCH_COUNTER, launchCounter + 1).commit();
	}

	@Override
	public void onStop() {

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

	protected Activity getActivity() {
		return mActivity;
	}

}
