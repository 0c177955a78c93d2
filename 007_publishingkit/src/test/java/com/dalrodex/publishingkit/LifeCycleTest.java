/*
 * Launches the example activity with the dalrodexExchangeEnabled setting set to "false". It checks
 * that creation still reports the launch, starts Adience with the configured key, shows the opt-in
 * dialog and hands the exchange the injector's ScheduledExecutorService.
 */
package com.dalrodex.publishingkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.adience.sdk.SdkAgent;
import com.dalrodex.api.exchange.ExchangeManager;
import com.dalrodex.example.ExampleApp;
import com.dalrodex.example.ExampleHost;
import com.dalrodex.utils.MoDi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.ScheduledExecutorService;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApp.class)
public class LifeCycleTest {

	@Test
	public void everyCreateSetsTheExchangeUpAndResumeShowsOptIn() throws Exception {
		ExampleHost.setting("dalrodexExchangeEnabled", "false");
		ExampleHost.launcher().setup();

		assertTrue(ExampleHost.report().get(1).startsWith("example-host\tlaunchReporter_onCreate\tSD="));
		assertEquals("example-key", SdkAgent.sKey);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// assertSame requires the very executor instance bound in the application's injector, not
		// merely an equal one.
		assertSame(MoDi.getInjector(RuntimeEnvironment.getApplication()).getInstance(ScheduledExecutorService.class), ExchangeManager.sExecutor);
	}
}
