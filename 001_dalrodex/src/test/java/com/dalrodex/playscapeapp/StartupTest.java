/*
 * Checks what application-level startup has done by the time a test runs with ExampleApp: one init
 * report line, the remote logger's init entry, the experiment delivered to ColorExperiment, the
 * engine callback, one push registration and the catalog category. It also checks that a second
 * startup is refused.
 */
package com.dalrodex.playscapeapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.amazon.insights.ABTestClient;
import com.dalrodex.example.ColorExperiment;
import com.dalrodex.example.ExampleApp;
import com.dalrodex.example.ExampleHost;
import com.dalrodex.gcm.services.IPushManager;
import com.dalrodex.gcm.services.ServiceProvider;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import mominis.common.DalrodexSdk;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApp.class)
public class StartupTest {

    @BeforeClass
    public static void seedExperiments() {
        // This colors/blue pair is what ColorExperiment must receive, as colors=blue.
        ABTestClient.seedVariation("colors", "blue");
    }

    @Test
    public void launchRunsStartupOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();

        assertEquals(Arrays.asList("example-host\tinitReport\texample-host"), ExampleHost.report());
        assertEquals("init/http://localhost:8080/log/game_log/1.0/example-host",
                ExampleHost.remoteLog().get(0));
        // The test waits up to five seconds on the latch before reading sVariation, since delivery
        // may come on another thread.
        assertTrue(ColorExperiment.sReceived.await(5, TimeUnit.SECONDS));
        assertEquals("colors=blue", ColorExperiment.sVariation);
        assertSame(app, EngineStartupCallback.sApp);
        assertEquals(1, GoogleCloudMessaging.sRegistrations);
        assertFalse(((IPushManager) ServiceProvider.getInstance(IPushManager.class)).getRegistrationId().isEmpty());
        assertEquals("puzzles", DalrodexSdk.sStartSettings.catalogCategory);
        // Startup has already run for this application, so calling it again throws
        // IllegalStateException.
        assertThrows(IllegalStateException.class, () -> DalrodexStartup.getInstance().onCreate(app));
    }
}
