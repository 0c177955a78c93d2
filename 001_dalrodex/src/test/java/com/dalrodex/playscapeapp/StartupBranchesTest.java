/*
 * Checks two startup branches. An ExampleApp created in a process named with
 * SdkService.PROCESS_SUFFIX leaves startup undone. An explicit startup with the installer package
 * set to com.amazon.venezia then logs to the amazon_game_log path.
 */
package com.dalrodex.playscapeapp;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.adience.sdk.SdkService;
import com.dalrodex.example.ExampleApp;
import com.dalrodex.example.ExampleHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;


@RunWith(RobolectricTestRunner.class)
public class StartupBranchesTest {

    @Test
    public void adienceServiceProcessSkipsStartupAndAmazonInstallLogsToAmazonCampaign() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication.setProcessName(app.getPackageName() + SdkService.PROCESS_SUFFIX);
        // There is no @Config application here, so ExampleApp runs only because it is constructed
        // on this line. The explicit onCreate below succeeds, whereas a second startup throws in
        // StartupTest.
        new ExampleApp().onCreate();

        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.amazon.venezia");
        DalrodexStartup.getInstance().onCreate(app);

        assertEquals("init/http://localhost:8080/log/amazon_game_log/1.0/example-host",
                ExampleHost.remoteLog().get(0));
    }
}
