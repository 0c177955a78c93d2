/*
 * Switches dalrodexExchangeEnabled to false before the launcher is set up and checks that no
 * opt-in dialog is shown and that ExchangeManager.sExecutor stays null.
 */
package com.dalrodex.publishingkit;

import static org.junit.Assert.assertNull;

import com.dalrodex.api.exchange.ExchangeManager;
import com.dalrodex.example.ExampleApp;
import com.dalrodex.example.ExampleHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApp.class)
public class ExchangeOffTest {

	@Test
	public void exchangeOffShowsNoOptInAndSetsNoExchangeUp() throws Exception {
		// Set before setup, so the launch reads the false value.
		ExampleHost.setting("dalrodexExchangeEnabled", "false");
		ExampleHost.launcher().setup();

		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertNull(ExchangeManager.sExecutor);
	}
}
