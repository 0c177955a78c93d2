/*
 * Overlaps two launcher instances, destroying the first only after the second is set up. It checks
 * that SdkAgent's started activity and closed activity are both the second instance.
 */
package com.dalrodex.publishingkit;

import static org.junit.Assert.assertSame;

import com.adience.sdk.SdkAgent;
import com.dalrodex.example.ExampleActivity;
import com.dalrodex.example.ExampleApp;
import com.dalrodex.example.ExampleHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApp.class)
public class MainActivityRelaunchTest {

    @Test
    public void newInstanceKeepsItsLifeCycleWhenTheOldOneIsDestroyedLater() throws Exception {
        // Stopped but not destroyed, so both instances are alive when the second one is set up.
        ActivityController<ExampleActivity> first = ExampleHost.launcher().setup().pause().stop();
        ActivityController<ExampleActivity> second = ExampleHost.launcher().setup();
        first.destroy();
        second.pause().stop().destroy();

        assertSame(second.get(), SdkAgent.sStartedActivity);
        assertSame(second.get(), SdkAgent.sClosedActivity);
    }
}
