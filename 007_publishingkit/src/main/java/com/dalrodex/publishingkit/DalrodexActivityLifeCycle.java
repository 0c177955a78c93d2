/*
 * Forwards each activity lifecycle callback to an ads lifecycle object built for the activity, and
 * on some callbacks also reports to native launch reporting, an analytics agent, Facebook app
 * activation, a remote logger or an opt-in manager. onCreate must run before onResume, because it
 * resolves the opt-in manager that onResume uses.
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

public class DalrodexActivityLifeCycle implements ActivityLifeCycle{
	private Activity				mActivity;
	private AdsLifeCycle	mAdsLifeCycle;
	private DalrodexSdk.LifecycleListener mCPLifecycleListener;
    private OptinManager              mOptInManager;

	/**
	 * Implemented in native code, so the library that provides them must be loaded before the
	 * lifecycle callbacks run.
	 */
	private native void launchReporter_onCreate(String referrer);
    private native void launchReporter_onResume();
    private native void launchReporter_onPause();

    DalrodexActivityLifeCycle(Activity activity) {
		mActivity = activity;
		// The ads lifecycle is chosen once, at construction, and all callbacks below delegate to
		// it.
		mAdsLifeCycle = AdsLifeCycleFactoryAbstract.getLifeCycle(activity);
	} 

	@Override
	public void onCreate(Bundle savedInstanceState) throws Exception {
		String referrer = RemoteLogger.getReferrer();
		// Prefixes the referrer with an SD-card flag; for example, referrer "abc" on a device with
		// an SD card becomes "SD=1/abc".
		referrer = AndroidUtils.usFormat("SD=%s/%s", AndroidUtils.hasSdCard() ? "1" : "0", referrer);		
		launchReporter_onCreate(referrer);
        mAdsLifeCycle.onCreate(savedInstanceState);
        SdkAgent.appStarted(mActivity, DalrodexConfig.getInstance().getAdienceKey());

        // Resolved here rather than in the constructor, so mOptInManager stays null until onCreate
        // has run.
        mOptInManager = MoDi.getInjector(mActivity).getInstance(OptinManager.class);

		// Gives the exchange manager the shared scheduled executor from the same injector as the
		// opt-in manager.
		ExchangeManager.getInstance().init(mActivity.getApplication(), mActivity.getApplicationContext(), MoDi.getInjector(mActivity).getInstance(ScheduledExecutorService.class));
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
        // Called on every resume, so the manager is asked to show its dialog each time the
        // activity returns.
        mOptInManager.showOptDialog(mActivity);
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
	@Override
	public void onBackPressed() {
        mAdsLifeCycle.onBackPressed();
	}
	/**
	 * Lets subclasses reach the activity this object was built with.
	 */
	protected Activity getActivity() {
		return mActivity;
	}
	
}
