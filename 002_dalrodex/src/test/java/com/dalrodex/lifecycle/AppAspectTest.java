/*
 * Checks from this module that application startup ran once: something was logged under KDG, the
 * report holds only the init line, and a second startup throws IllegalStateException.
 */
package com.dalrodex.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import com.dalrodex.example.ExampleApp;
import com.dalrodex.example.ExampleHost;
import com.dalrodex.playscapeapp.DalrodexStartup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApp.class)
public class AppAspectTest {

	@Test
	public void startupRunsOnceThroughThisPartsAspect() throws Exception {
		// Only checks that some KDG entry exists, not what it says.
		assertFalse(ShadowLog.getLogsForTag("KDG").isEmpty());
		assertEquals(Arrays.asList("example-host\tinitReport\texample-host"), ExampleHost.report());
		assertThrows(IllegalStateException.class, () -> DalrodexStartup.getInstance().onCreate(RuntimeEnvironment.getApplication()));
	}
}
