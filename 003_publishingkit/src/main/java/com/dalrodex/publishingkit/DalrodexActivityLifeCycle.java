/*
 * Default lifecycle handler that reports activity creation, resume and pause to native code. The
 * other callbacks do nothing, and onBackPressed always returns false.
 */
package com.dalrodex.publishingkit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mominis.logger.RemoteLogger;
import com.dalrodex.utils.AndroidUtils;

public class DalrodexActivityLifeCycle implements ActivityLifeCycle 
{
	private Activity mActivity;
	
	/**
	 * These are implemented in native code, so calling them before their native library is linked
	 * throws UnsatisfiedLinkError.
	 */
	native private void launchReporter_onCreate(String referrer);
    native private void launchReporter_onResume();
    native private void launchReporter_onPause();
    
	DalrodexActivityLifeCycle(Activity activity)
	{
		mActivity = activity;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
        String referrer = RemoteLogger.getReferrer();
        // Prefixes the referrer with an SD-card flag: with a card present, referrer abc becomes
        // SD=1/abc.
        referrer = AndroidUtils.usFormat("SD=%s/%s", (AndroidUtils.hasSdCard() ? "1" : "0"), referrer);
        launchReporter_onCreate(referrer);
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void onResume() {
        launchReporter_onResume();
	}

	@Override
	public void onPause() {
        launchReporter_onPause();
	}

	@Override
	public void onStart() {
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

	@Override
	public boolean onBackPressed() {
		return false;
	}
	
    protected Activity getActivity()
    {
        return mActivity;
    }
}
