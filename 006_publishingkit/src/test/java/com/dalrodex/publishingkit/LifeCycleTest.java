/*
 * Runs the example app's main activity through create, pause, stop and destroy under Robolectric
 * with external storage removed, then checks what each integration recorded. Right after setup it
 * expects the opt-in dialog on screen and an exchange executor in place. After teardown it expects
 * the launch report, Chartboost's calls, Adience's start and close, Facebook's activate and
 * deactivate, and the remote log entries.
 */
package com.dalrodex.publishingkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.adience.sdk.SdkAgent;
import com.chartboost.sdk.Chartboost;
import com.dalrodex.api.exchange.ExchangeManager;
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

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApp.class)
public class LifeCycleTest {

	@Test
	public void mainActivityCallbacksReachTheKitWithTheExchangeOn() throws Exception {
		// With storage removed, the create line of the report is expected to end in SD=0/, where
		// the mounted run expects SD=1/.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		ActivityController<ExampleActivity> host = ExampleHost.launcher().setup();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertNotNull(ExchangeManager.sExecutor);

		host.pause().stop().destroy();

		// subList(1, 4) takes report entries 1 to 3 and leaves entry 0 out of the comparison.
		assertEquals(Arrays.asList("example-host\tlaunchReporter_onCreate\tSD=0/", "example-host\tlaunchReporter_onResume",
				"example-host\tlaunchReporter_onPause"), ExampleHost.report().subList(1, 4));
		assertEquals(Arrays.asList("CBPlugin.onCreate", "onStart", "startSession", "onStop", "onDestroy"), Chartboost.sEvents);
		// assertSame needs the very activity object, so both Adience hooks must have been handed
		// this instance.
		assertSame(host.get(), SdkAgent.sStartedActivity);
		assertSame(host.get(), SdkAgent.sClosedActivity);
		assertEquals(Arrays.asList("activateApp", "deactivateApp"), AppEventsLogger.sEvents);
		assertEquals(Arrays.asList("startActivity/ExampleActivity", "stopActivity/ExampleActivity"), ExampleHost.remoteLog().subList(1, 3));
	}
}
