/*
 * The same launch sequence with external storage removed: the activation entry carries SD=0, both
 * launches are still counted, and no Chartboost event is recorded.
 */
package com.dalrodex.publishingkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.chartboost.sdk.Chartboost;
import com.dalrodex.example.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LaunchAnalyticsTest {

	@Test
	public void activationOnceThenEachLaunchCountedWithoutChartboost() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);

		assertEquals(Arrays.asList("analytics/activation/SD=0/", "analytics/Launches/1", "analytics/Launches/2"), GameHost.launchTwice());
		// In the mounted case, the same launches record eight Chartboost events.
		assertTrue(Chartboost.sEvents.isEmpty());
	}
}
