package com.dalrodex.playscapeapp;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.adience.sdk.SdkService;
import com.dalrodex.example.ExampleApp;
import com.mominis.logger.RemoteLogger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class StartupBranchesTest {

    @Test
    public void adienceServiceProcessSkipsStartupAndAmazonInstallLogsToAmazonCampaign() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication.setProcessName(app.getPackageName() + SdkService.PROCESS_SUFFIX);
        new ExampleApp().onCreate();

        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.amazon.venezia");
        DalrodexStartup.getInstance().onCreate(app);
        RemoteLogger.dumpNow();

        assertEquals("init/http://localhost:8080/log/amazon_game_log/1.0/example-host",
                Files.readAllLines(new File(app.getFilesDir(), RemoteLogger.LOG_FILE_NAME).toPath()).get(0));
    }
}
