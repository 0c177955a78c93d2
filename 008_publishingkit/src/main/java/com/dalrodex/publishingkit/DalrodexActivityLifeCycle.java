/*
 * Passes each activity lifecycle callback on to an ads lifecycle object that a factory supplies at
 * construction. Create, resume and pause are also reported to native launch-reporter methods.
 * onCreate builds a status string from SD card presence and the referrer before starting ads and
 * the SDK agent, and onDestroy closes both.
 */
package com.dalrodex.publishingkit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.adience.sdk.SdkAgent;
import com.mominis.logger.RemoteLogger;
import com.dalrodex.ads.AdsLifeCycle;
import com.dalrodex.ads.AdsLifeCycleFactoryAbstract;
import com.dalrodex.lifecycle.ActivityLifeCycle;
import com.dalrodex.playscapeapp.DalrodexConfig;
import com.dalrodex.utils.AndroidUtils;

/**
 * Forwards activity lifecycle events to the launch reporter, the ads
 * lifecycle and the Adience SDK.
 */
public class DalrodexActivityLifeCycle implements ActivityLifeCycle {

	// REFERENCE to the activity
	private Activity mActivity;
	private AdsLifeCycle mAdsLifeCycle;

	// NATIVE METHODS
	private native void launchReporter_onCreate(String sdStatus);

	private native void launchReporter_onResume();

	private native void launchReporter_onPause();

	/**
	 * Constructor
	 * 
	 * @param act
	 *            - activity subclass
	 */
	DalrodexActivityLifeCycle(Activity act) {
		mActivity = act;
		// The factory picks the ads lifecycle for this activity, and every callback below uses it
		// without a null check.
		mAdsLifeCycle = AdsLifeCycleFactoryAbstract.getLifeCycle(act);
	}

	public void onCreate(Bundle savedInstanceState) {

		// Reports SD card presence together with the install referrer
		String referrer = RemoteLogger.getReferrer();
		boolean hasSdCard = AndroidUtils.hasSdCard();
		// Example: with an SD card and referrer "abc", sdStatus is "SD=1/abc"; without a card it
		// is "SD=0/abc".
		String sdStatus = AndroidUtils.usFormat("SD=%s/%s", hasSdCard ? "1" : "0", referrer);
		launchReporter_onCreate(sdStatus);

		mAdsLifeCycle.onCreate(savedInstanceState);
		// The SDK agent is started with the key from the config singleton and closed again in
		// onDestroy.
		SdkAgent.appStarted(mActivity, DalrodexConfig.getInstance().getAdienceKey());
	}

	public void onDestroy() {
		mAdsLifeCycle.onDestroy();

		SdkAgent.appClosed(mActivity);
	}

	public void onResume() {
		// Native reporting runs before the ads callback here and in onPause.
		launchReporter_onResume();
		mAdsLifeCycle.onResume();
	}

	public void onPause() {
		launchReporter_onPause();
		mAdsLifeCycle.onPause();
	}

	public void onStart() {
		mAdsLifeCycle.onStart();
	}

	public void onStop() {
		mAdsLifeCycle.onStop();
	}

	public void onSaveInstanceState(Bundle outState) {
		mAdsLifeCycle.onSaveInstanceState(outState);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		mAdsLifeCycle.onActivityResult(requestCode, resultCode, data);
	}

	public void onNewIntent(Intent intent) {
		mAdsLifeCycle.onNewIntent(intent);
	}

	public void onBackPressed() {
		mAdsLifeCycle.onBackPressed();
	}

	/**
	 * The constructor is package-private, so only code in this package creates instances.
	 */
	protected Activity getActivity() {
		return mActivity;
	}

}
