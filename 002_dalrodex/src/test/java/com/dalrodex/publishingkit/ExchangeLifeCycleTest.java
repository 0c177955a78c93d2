/*
 * Launches with the package's lastUpdateTime set to 1, external storage mounted and the exchange
 * setting left as shipped. It checks the opt-in dialog, the shared executor given to
 * ExchangeManager, the start entry in the remote log and the launch report lines.
 */
package com.dalrodex.publishingkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Environment;

import com.adience.sdk.SdkAgent;
import com.dalrodex.api.exchange.ExchangeManager;
import com.dalrodex.example.ExampleActivity;
import com.dalrodex.example.ExampleApp;
import com.dalrodex.example.ExampleHost;
import com.dalrodex.utils.MoDi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.Arrays;
import java.util.concurrent.ScheduledExecutorService;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApp.class)
public class ExchangeLifeCycleTest {

	@Test
	public void updatedLaunchWithExchangeOnShowsOptInAndDumpsLogAtPause() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Changes the package info that the package manager returns, so the launch reads an update
		// time of 1; the onCreate line checked below ends with an extra field of 1.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).lastUpdateTime = 1;
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ActivityController<ExampleActivity> host = ExampleHost.launcher().setup();

		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertSame(MoDi.getInjector(app).getInstance(ScheduledExecutorService.class), ExchangeManager.sExecutor);
		host.pause();
		// remoteLog calls dumpNow itself, so this shows that the start entry had been logged by
		// the time of the pause.
		assertTrue(ExampleHost.remoteLog().contains("startActivity/ExampleActivity"));
		host.stop().destroy();
		// subList(1, 4) skips the init line at index 0.
		assertEquals(Arrays.asList("example-host\tlaunchReporter_onCreate\tSD=1/\t1", "example-host\tlaunchReporter_onResume",
				"example-host\tlaunchReporter_onPause"), ExampleHost.report().subList(1, 4));
		assertEquals("example-key", SdkAgent.sKey);
		assertSame(host.get(), SdkAgent.sClosedActivity);
	}
}
