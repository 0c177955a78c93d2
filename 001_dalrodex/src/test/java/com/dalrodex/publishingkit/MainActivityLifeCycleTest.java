/*
 * Runs the launcher activity through its full lifecycle and checks that each callback reached the
 * kit: the report lines, the Chartboost and AppEventsLogger event order, the SdkAgent key and
 * closed activity, and the remote logger's start and stop entries.
 */
package com.dalrodex.publishingkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.adience.sdk.SdkAgent;
import com.chartboost.sdk.Chartboost;
import com.dalrodex.example.ExampleActivity;
import com.dalrodex.example.ExampleApp;
import com.dalrodex.example.ExampleHost;
import com.facebook.appevents.AppEventsLogger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import mominis.common.DalrodexSdk;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApp.class)
public class MainActivityLifeCycleTest {

    @Test
    public void mainActivityCallbacksReachTheKit() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ActivityController<ExampleActivity> host = ExampleHost.launcher().setup();
        // Init completes after setup returns. The loop polls up to 500 times, sleeping 10 ms and
        // draining the main looper each time, which caps the wait at about five seconds until the
        // catalog activity is set.
        for (int i = 0; i < 500 && DalrodexSdk.sCatalogActivity == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Dalrodex Init Result = SUCCESS", ShadowToast.getTextOfLatestToast());
        assertSame(host.get(), DalrodexSdk.sCatalogActivity);
        assertEquals(5000, DalrodexSdk.sInitTimeoutMillis);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        host.pause().stop().destroy();

        // Only four lines: stop and destroy add no report line. SD=1 matches the mounted storage
        // set at the start, as the two LaunchAnalyticsTest cases show.
        assertEquals(Arrays.asList("example-host\tinitReport\texample-host", "example-host\tlaunchReporter_onCreate\tSD=1/",
                "example-host\tlaunchReporter_onResume", "example-host\tlaunchReporter_onPause"), ExampleHost.report());
        assertEquals(Arrays.asList("CBPlugin.onCreate", "onStart", "startSession", "onStop", "onDestroy"), Chartboost.sEvents);
        assertEquals("example-key", SdkAgent.sKey);
        assertSame(host.get(), SdkAgent.sClosedActivity);
        assertEquals(Arrays.asList("activateApp", "deactivateApp"), AppEventsLogger.sEvents);
        // Entries 1 and 2 follow the init entry at index 0, which StartupTest checks.
        assertEquals(Arrays.asList("startActivity/ExampleActivity", "stopActivity/ExampleActivity"), ExampleHost.remoteLog().subList(1, 3));
    }
}
