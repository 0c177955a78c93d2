/*
 * Forwards each activity lifecycle callback to an ads lifecycle object picked for the activity at
 * construction, and adds native launch reporting, remote logging, Facebook activation and Adience
 * start and close calls around those calls. onCreate sends a device string to native code, starts
 * the ads lifecycle and the cross-promotion SDK, then resolves the opt-in manager that onResume
 * uses, so onCreate must run before onResume. Cross-promotion init is asynchronous: a background
 * thread waits on the returned future and hands the result to the UI thread.
 */
package com.dalrodex.publishingkit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.adience.sdk.SdkAgent;
import com.mominis.logger.RemoteLogger;
import com.dalrodex.ads.AdsLifeCycle;
import com.dalrodex.ads.AdsLifeCycleFactoryAbstract;
import com.dalrodex.facebook.FacebookWrapper;
import com.dalrodex.lifecycle.ActivityLifeCycle;
import com.dalrodex.optin.lifecycle.OptinManager;
import com.dalrodex.playscapeapp.DalrodexConfig;
import com.dalrodex.utils.AndroidUtils;
import com.dalrodex.utils.Ln;
import com.dalrodex.utils.MoDi;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import mominis.common.DalrodexSdk;
import mominis.common.services.sync.SyncAdapterProvider;

public class DalrodexActivityLifeCycle implements ActivityLifeCycle {

    private AdsLifeCycle mAdsLifeCycle;
    private Activity mActivity;

    private OptinManager mOptInManager;
    private DalrodexSdk.LifecycleListener mCPLifecycleListener;

    /**
     * Implemented in native code; called from onCreate, onResume and onPause respectively.
     */
    private native void launchReporter_onCreate(String deviceInfo);
    private native void launchReporter_onResume();
    private native void launchReporter_onPause();

    DalrodexActivityLifeCycle(Activity activity) {
        mActivity = activity;
        // The factory chooses the ads lifecycle per activity, and every callback below delegates
        // to it.
        mAdsLifeCycle = AdsLifeCycleFactoryAbstract.getLifeCycle(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) throws Exception {
        String referrer = RemoteLogger.getReferrer();
        // Prefixes the referrer with SD card presence, giving "SD=1/<referrer>" with a card and
        // "SD=0/<referrer>" without.
        referrer = AndroidUtils.usFormat("SD=%s/%s", (AndroidUtils.hasSdCard() ? "1" : "0"), referrer);
        launchReporter_onCreate(referrer);

        mAdsLifeCycle.onCreate(savedInstanceState);
        SdkAgent.appStarted(mActivity, DalrodexConfig.getInstance().getAdienceKey());
        initCrossPromotionSDK(mActivity);

        // This is the only place mOptInManager is assigned, so calling onResume before onCreate
        // would throw a NullPointerException there.
        mOptInManager = MoDi.getInjector(mActivity).getInstance(OptinManager.class);
    }

    private void initCrossPromotionSDK(final Activity activity) throws Exception {
        // Initialize dalrodex SDK
        final List<SyncAdapterProvider.SyncAdapterCategory> categoriesToUnblockAfterInit = Arrays.asList(SyncAdapterProvider.SyncAdapterCategory.values());
        // The config timeout is multiplied by 1000, so a value of 5 becomes 5000 milliseconds;
        // every sync adapter category is passed to be unblocked once init finishes.
        final Future<DalrodexSdk.DalrodexInitResult> initTask = DalrodexSdk.init(
                mActivity.getApplication(),
                DalrodexConfig.getInstance().getCPInitTimeout() * 1000, // In milliseconds
                categoriesToUnblockAfterInit);

        // Waiting on the future happens on its own thread so that the blocking get() never stalls
        // the UI thread.
        new Thread(new Runnable() {
            // Written on the worker thread before the UI runnable is posted, then read by that
            // runnable.
            private DalrodexSdk.DalrodexInitResult mResult;

            @Override
            public void run() {
                try {
                    // Interruption and execution failures are mapped to INTERRUPTED and FAILURE,
                    // so the UI step below still runs with a result.
                    mResult = initTask.get();
                } catch(InterruptedException e) {
                    Ln.w(e, "get() interrupted but task was done!");
                    mResult = DalrodexSdk.DalrodexInitResult.INTERRUPTED;
                } catch(ExecutionException e) {
                    Ln.e(e, "SDK initialization failed");
                    mResult = DalrodexSdk.DalrodexInitResult.FAILURE;
                }

                // The toast and the catalog touch views, so they are posted to the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, "Dalrodex Init Result = " + mResult, Toast.LENGTH_SHORT).show();
                        DalrodexSdk.showCatalog(mActivity, null);
                    }
                });
            }
        }).start();

    }

    @Override
    public void onDestroy() {
        mAdsLifeCycle.onDestroy();
        // Pairs with SdkAgent.appStarted in onCreate.
        SdkAgent.appClosed(mActivity);
    }

    @Override
    public void onResume() {
        launchReporter_onResume();
        mAdsLifeCycle.onResume();
        FacebookWrapper.activateApp(mActivity);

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
        // Matched by RemoteLogger.stopActivity in onStop.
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
     * Exposes the wrapped activity to subclasses.
     */
    protected Activity getActivity() {
        return mActivity;
    }
}
