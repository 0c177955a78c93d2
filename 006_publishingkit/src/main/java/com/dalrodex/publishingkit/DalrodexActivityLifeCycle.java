/*
 * Connects an Android activity's lifecycle callbacks to an ads lifecycle object, native launch
 * reporting, remote logging, app-event tracking and SDK start and close notices. Each callback
 * forwards to the same ads lifecycle instance and adds its own side calls around it. onCreate
 * sends a referrer string to native code and, when the exchange feature is enabled in config, sets
 * up the opt-in manager and the exchange manager. onResume shows the opt-in dialog only after
 * onCreate has created that manager.
 */
package com.dalrodex.publishingkit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.adience.sdk.SdkAgent;
import com.mominis.logger.RemoteLogger;
import com.dalrodex.ads.AdsLifeCycle;
import com.dalrodex.ads.AdsLifeCycleFactoryAbstract;
import com.dalrodex.api.exchange.ExchangeManager;
import com.dalrodex.facebook.FacebookWrapper;
import com.dalrodex.lifecycle.ActivityLifeCycle;
import com.dalrodex.optin.lifecycle.OptinManager;
import com.dalrodex.playscapeapp.DalrodexConfig;
import com.dalrodex.utils.AndroidUtils;
import com.dalrodex.utils.MoDi;

import java.util.concurrent.ScheduledExecutorService;

import mominis.common.DalrodexSdk;

public class DalrodexActivityLifeCycle implements ActivityLifeCycle {

	private Activity mActivity;
	private AdsLifeCycle mAdsLifeCycle = null;
	/**
	 * Stays null unless the exchange flag was on during onCreate; onResume checks for null to skip
	 * the opt-in dialog.
	 */
	private OptinManager mOptInManager = null;
    private DalrodexSdk.LifecycleListener mCPLifecycleListener;

	// JNI FUNCTIONS SECTION
	private native void launchReporter_onCreate(String referrer);
	private native void launchReporter_onResume();
	private native void launchReporter_onPause();

	// DalrodexActivityLifeCycle C'tor
	DalrodexActivityLifeCycle(Activity activity) {
		super();
		mActivity = activity;
		// Fetched once here, so every callback below uses this same instance.
		mAdsLifeCycle = AdsLifeCycleFactoryAbstract.getLifeCycle(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) throws Exception {
		
		String referrer = RemoteLogger.getReferrer();
		// Prefixes the referrer with SD card presence, e.g. a card plus referrer "abc" gives
		// "SD=1/abc".
		referrer = AndroidUtils.usFormat("SD=%s/%s", AndroidUtils.hasSdCard() ? "1" : "0", referrer);
		launchReporter_onCreate(referrer);

		mAdsLifeCycle.onCreate(savedInstanceState);
		SdkAgent.appStarted(mActivity);

		if (DalrodexConfig.getInstance().getDalrodexExchangeEnabled()) {
				// Both objects come from the injector tied to this activity, so the executor given
				// to the exchange manager is the injected one.
				mOptInManager = MoDi.getInjector(mActivity).getInstance(OptinManager.class);
				ExchangeManager.getInstance().init(mActivity.getApplication(), mActivity.getApplicationContext(),
						MoDi.getInjector(mActivity).getInstance(ScheduledExecutorService.class));
		}
	}

	@Override
	public void onDestroy() {
		mAdsLifeCycle.onDestroy();
		SdkAgent.appClosed(mActivity);
	}

	@Override
	public void onResume() {
		launchReporter_onResume();
		mAdsLifeCycle.onResume();
		FacebookWrapper.activateApp(mActivity);
		if (mOptInManager != null) {
			mOptInManager.showOptDialog(mActivity);
		}
	}

	@Override
	public void onPause() {

		launchReporter_onPause();
		mAdsLifeCycle.onPause();
		FacebookWrapper.deactivateApp(mActivity);
	}

	@Override
	public void onStart() {
		mAdsLifeCycle.onStart();

		// logging initialization
		RemoteLogger.startActivity(mActivity);
	}

	@Override
	public void onStop() {
		mAdsLifeCycle.onStop();
		// Ends the remote logging session that onStart began.
		RemoteLogger.stopActivity(mActivity);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		mAdsLifeCycle.onSaveInstanceState(outState);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		mAdsLifeCycle.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onNewIntent(Intent intent) {
		mAdsLifeCycle.onNewIntent(intent);
	}

	@Override
	public void onBackPressed() {
		mAdsLifeCycle.onBackPressed();
	}
	
	protected Activity getActivity() {
		return mActivity;
	}
}
