/*
 * Test helpers that set up the host package and read back what the kit produced. launcher must run
 * before setup(), so that the bind in onCreate finds the billing binder. setting edits the shared
 * configuration in place, so it must run before the code that reads the setting.
 */
package com.dalrodex.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.android.vending.billing.BillingService;
import com.dalrodex.playscapeapp.DalrodexConfig;
import com.mominis.logger.RemoteLogger;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.Properties;

/**
 * Runs the group L host: does its manifest's part and reads what the kit wrote.
 */
public class ExampleHost {
    public static final String REPORT_FILE = "dalrodex_report.txt";

    /**
     * The activity as the package's launcher, with the billing service it binds to selling gems.
     */
    public static ActivityController<ExampleActivity> launcher() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName activity = new ComponentName(app, ExampleActivity.class);
        ShadowPackageManager packageManager = shadowOf(app.getPackageManager());
        // Giving the activity a MAIN/LAUNCHER filter makes it the package's launcher;
        // OtherActivityTest builds it without this and gets no launch report lines.
        packageManager.addActivityIfNotPresent(activity);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager.addIntentFilterForActivity(activity, launcher);
        // Any bindService call for this component receives the binder that the service's onBind
        // returned, which is how ExampleActivity.onCreate gets mBilling.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BillingService.class),
                Robolectric.setupService(BillingService.class).onBind(null));
        // The arguments are a price string, micros and a currency: 990000 micros is 0.99, the
        // amount the purchase tests expect in their report lines.
        BillingService.addProduct("gems", "$0.99", 990000, "USD");
        return Robolectric.buildActivity(ExampleActivity.class);
    }

    /**
     * The lines that the kit's native side reported, in the public files dir or else the private one.
     */
    public static List<String> report() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File report = new File(app.getExternalFilesDir(null), REPORT_FILE);
        // Falls back to the internal files dir when no external report exists; readAllLines throws
        // if neither file was written.
        return Files.readAllLines((report.exists() ? report : new File(app.getFilesDir(), REPORT_FILE)).toPath());
    }

    /**
     * The entries that the remote logger holds or wrote, after a dump.
     */
    public static List<String> remoteLog() throws Exception {
        // Flushes buffered entries to disk first, so the file also holds entries that were only in
        // memory.
        RemoteLogger.dumpNow();
        return Files.readAllLines(new File(RuntimeEnvironment.getApplication().getFilesDir(), RemoteLogger.LOG_FILE_NAME).toPath());
    }

    /**
     * Buys gems; the store's purchase screen answers as the billing stand-in says.
     */
    public static void buy(ExampleActivity host) throws Exception {
        host.buy("gems");
        Instrumentation.ActivityResult result = BillingService.purchaseResult();
        // Calls onActivityResult directly with the code that buy used, so the kit sees the same
        // request code a real answer would carry.
        host.onActivityResult(ExampleActivity.REQUEST_PURCHASE, result.getResultCode(), result.getResultData());
    }

    /**
     * Changes one of the settings that the host shipped, as another app's settings would have it.
     */
    public static void setting(String key, String value) throws Exception {
        // Reaches the private mProperties field by reflection; the change is made only in memory,
        // on the DalrodexConfig instance.
        Field properties = DalrodexConfig.class.getDeclaredField("mProperties");
        properties.setAccessible(true);
        ((Properties) properties.get(DalrodexConfig.getInstance())).setProperty(key, value);
    }
}
