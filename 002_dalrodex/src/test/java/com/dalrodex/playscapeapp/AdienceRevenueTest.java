/*
 * Installs a package named cc.madkite.freedom and buys gems. It then calls
 * AdienceWrapper.onDestroy and buys again, checking the purchase report lines and that exactly one
 * RerportFailure analytics entry reached the remote logger.
 */
package com.dalrodex.playscapeapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.android.vending.billing.BillingService;
import com.dalrodex.adience.AdienceWrapper;
import com.dalrodex.example.ExampleActivity;
import com.dalrodex.example.ExampleApp;
import com.dalrodex.example.ExampleHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApp.class)
public class AdienceRevenueTest {

	@Test
	public void revenueThatAdienceDoesNotTakeIsLoggedOnce() throws Exception {
		PackageInfo freedom = new PackageInfo();
		freedom.packageName = "cc.madkite.freedom";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(freedom);
		ExampleActivity host = ExampleHost.launcher().setup().get();
		BillingService.setPaid(true);
		ExampleHost.buy(host);
		AdienceWrapper.getInstance().onDestroy(host);
		ExampleHost.buy(host);

		List<String> report = ExampleHost.report();
		// Index 3 is the first purchase line, after the three init and launch lines. In this
		// module, purchase lines end with an extra field of 1, and the success line also carries
		// the $0.99 price string.
		assertEquals("example-host\tlogPurchaseStarted\tgems\t1", report.get(3));
		assertTrue(report.get(4).matches("example-host\tlogPurchaseSuccess\tgems\t\\$0\\.99\t0\\.99\tUSD\t\\d+\tGPA\\.1\t1"));
		assertEquals(1, ExampleHost.remoteLog().stream().filter(e -> e.startsWith("analytics/Adience/RerportFailure/TransactoinID=")).count());
	}
}
