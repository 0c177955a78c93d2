/*
 * Makes three purchase attempts through ExampleHost and checks the report line the kit wrote for
 * each: unpaid, paid, and one whose start throws.
 */
package com.dalrodex.playscapeapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.vending.billing.BillingService;
import com.dalrodex.example.ExampleActivity;
import com.dalrodex.example.ExampleApp;
import com.dalrodex.example.ExampleHost;
import com.facebook.appevents.AppEventsLogger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApp.class)
public class PurchaseTest {

    @Test
    public void purchasesAreTrackedFromBuyIntentToResult() throws Exception {
        ExampleActivity host = ExampleHost.launcher().setup().get();
        ExampleHost.buy(host);
        // The first buy ran before setPaid and is reported as cancelled; from here on the billing
        // service returns a paid result.
        BillingService.setPaid(true);
        ExampleHost.buy(host);
        Shadows.shadowOf(host).setThrowIntentSenderException(true);
        host.buy("gems");

        List<String> report = ExampleHost.report();
        // The first three lines are the init and launch lines, so the purchase lines begin at
        // index 3.
        report = report.subList(3, report.size());
        assertEquals("example-host\tlogPurchaseStarted\tgems", report.get(0));
        assertEquals("example-host\tlogPurchaseCancelled\tgems", report.get(1));
        assertEquals("example-host\tlogPurchaseStarted\tgems", report.get(2));
        assertTrue(report.get(3), report.get(3).matches("example-host\tlogPurchaseSuccess\tgems\t0\\.99\tUSD\t\\d+\tGPA\\.1"));
        // Index 4 is left unchecked. Because the IntentSender throws, the third attempt ends as
        // logPurchaseFailed.
        assertEquals("example-host\tlogPurchaseFailed\tgems\tstart failed: -1004", report.get(5));
        assertEquals(6, report.size());
        assertTrue(AppEventsLogger.sEvents.get(3).startsWith("EVENT_NAME_PURCHASED/0.99/"));
    }
}
