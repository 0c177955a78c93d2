/*
 * Takes the example activity through its whole lifecycle with external storage mounted. It checks
 * that only the launch report, Chartboost and Adience saw it.
 */
package com.dalrodex.publishingkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApp.class)
public class LifeCycleTest {

	@Test
	public void launchResumeAndPauseReportedWithAdsAndAdienceOnly() throws Exception {
		// Mounted storage is expected to give the SD=1/ ending on the create line of the report.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The activity is kept after destroy only so it can be compared with the instance Adience
		// was closed with.
		ExampleActivity host = ExampleHost.launcher().setup().pause().stop().destroy().get();

		assertEquals(Arrays.asList("example-host\tlaunchReporter_onCreate\tSD=1/", "example-host\tlaunchReporter_onResume",
				"example-host\tlaunchReporter_onPause"), ExampleHost.report().subList(1, 4));
		assertEquals(Arrays.asList("CBPlugin.onCreate", "onStart", "startSession", "onStop", "onDestroy"), Chartboost.sEvents);
		assertEquals("example-key", SdkAgent.sKey);
		assertSame(host, SdkAgent.sClosedActivity);
		// Unlike the removed-storage run, Facebook is expected to get no events, no opt-in dialog
		// appears and the exchange is left without an executor.
		assertTrue(AppEventsLogger.sEvents.isEmpty());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertNull(ExchangeManager.sExecutor);
	}
}
