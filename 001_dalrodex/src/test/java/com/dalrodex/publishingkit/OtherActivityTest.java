/*
 * Builds ExampleActivity without ExampleHost.launcher, so it is not registered as the launcher. It
 * checks that a full lifecycle adds nothing to the report beyond the startup line.
 */
package com.dalrodex.publishingkit;

import static org.junit.Assert.assertEquals;

import com.dalrodex.example.ExampleActivity;
import com.dalrodex.example.ExampleApp;
import com.dalrodex.example.ExampleHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApp.class)
public class OtherActivityTest {

    @Test
    public void activityThatIsNotTheLauncherIsIgnored() throws Exception {
        Robolectric.buildActivity(ExampleActivity.class).setup().pause().stop().destroy();

        assertEquals(Arrays.asList("example-host\tinitReport\texample-host"), ExampleHost.report());
    }
}
