/*
 * Relays an Activity's lifecycle callbacks to an ads lifecycle, native launch-reporter hooks,
 * AdienceWrapper, Facebook activation and RemoteLogger. The ads lifecycle is chosen once at
 * construction for the given activity. onCreate may also fetch an opt-in manager and start the
 * exchange, and onResume depends on that. So onCreate must run before onResume for the opt-in
 * dialog to appear.
 */
package com.dalrodex.publishingkit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mominis.logger.RemoteLogger;
import com.dalrodex.adience.AdienceWrapper;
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
	private Activity				mActivity;
	private AdsLifeCycle			mAdsLifeCycle;
	private DalrodexSdk.LifecycleListener		mCPLifecycleListener;
	/**
	 * Stays null unless onCreate ran with the exchange enabled, and onResume checks for that.
	 */
	private OptinManager mOptInManager;

	DalrodexActivityLifeCycle(Activity activity) {
		this.mActivity = activity;
		this.mAdsLifeCycle = AdsLifeCycleFactoryAbstract.getLifeCycle(activity);
	}

	public native void launchReporter_onCreate(String referrer, boolean isUpdated);
	public native void launchReporter_onResume();
	public native void launchReporter_onPause();

	@Override
	public void onCreate(Bundle savedInstanceState) throws Exception {
		String r = RemoteLogger.getReferrer();
		// The referrer gets an SD-card flag in front: with a card and referrer "abc" this gives
		// "SD=1/abc".
		r = AndroidUtils.usFormat("SD=%s/%s", AndroidUtils.hasSdCard() ? "1" : "0", r);

		boolean isUpdated = AndroidUtils.isAppUpdated(mActivity);

		launchReporter_onCreate(r, isUpdated);

		mAdsLifeCycle.onCreate(savedInstanceState);

		AdienceWrapper.getInstance()
			.onCreate(mActivity);

		// When the exchange is disabled, neither the opt-in manager nor the exchange is set up.
		if (DalrodexConfig.getInstance().getDalrodexExchangeEnabled()) {
			mOptInManager = MoDi.getInjector(mActivity).getInstance(OptinManager.class);
			// The executor comes from the same activity-scoped injector as the opt-in manager.
			ExchangeManager.getInstance().init(mActivity.getApplication(), mActivity.getApplicationContext(), MoDi.getInjector(mActivity).getInstance(ScheduledExecutorService.class));
		}
	}

	@Override
	public void onDestroy() {
		mAdsLifeCycle.onDestroy();
		AdienceWrapper.getInstance()
			.onDestroy(mActivity);
	}

	@Override
	public void onResume() {
		launchReporter_onResume();

		mAdsLifeCycle.onResume();

		FacebookWrapper.activateApp(mActivity);

		if (mOptInManager != null) {
			// The opt-in dialog is asked for on each resume, not only the first one.
			mOptInManager.showOptDialog(mActivity);
		}
	}

	@Override
	public void onPause() {
		launchReporter_onPause();
		mAdsLifeCycle.onPause();

		FacebookWrapper.deactivateApp(mActivity);

		// The dump comes last, after the ads and Facebook pause calls.
		RemoteLogger.dumpNow();
	}

	@Override
	public void onStart() {
		mAdsLifeCycle.onStart();
		// It is paired with stopActivity in onStop and gets the same activity instance.
		RemoteLogger.startActivity(mActivity);
	}

	@Override
	public void onStop() {
		mAdsLifeCycle.onStop();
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

	public void onBackPressed() {
		mAdsLifeCycle.onBackPressed();
	}

	/**
	 * Lets subclasses reach the activity given at construction.
	 */
	protected Activity getActivity() {
		return this.mActivity;
	}
}
