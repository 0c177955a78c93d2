/*
 * With storage mounted, checks that two launches log one activation entry plus Launches/1 and
 * Launches/2, and that launchCounter in the DalrodexActivityLifeCycle preferences reaches 2. It
 * also checks the Chartboost event order, and that a recreated activity gets a new lifecycle
 * object.
 */
package com.dalrodex.publishingkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.os.Environment;

import com.chartboost.sdk.Chartboost;
import com.dalrodex.example.GameActivity;
import com.dalrodex.example.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LaunchAnalyticsTest {

	@Test
	public void activationOnceThenEachLaunchCountedAndChartboostTold() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

		assertEquals(Arrays.asList("analytics/activation/SD=1/", "analytics/Launches/1", "analytics/Launches/2"), GameHost.launchTwice());
		assertEquals(2, RuntimeEnvironment.getApplication().getSharedPreferences("DalrodexActivityLifeCycle", 0).getInt("launchCounter", 0));
		// The onStart, startSession, onStop run repeats for the second launch, while
		// CBPlugin.onCreate and onDestroy appear once each.
		assertEquals(Arrays.asList("CBPlugin.onCreate", "onStart", "startSession", "onStop", "onStart", "startSession", "onStop", "onDestroy"),
				Chartboost.sEvents);

		ActivityController<GameActivity> host = Robolectric.buildActivity(GameActivity.class).setup();
		ActivityLifeCycle first = Dalrodex.getActivityLifeCycle(host.get());

		assertNotSame(first, Dalrodex.getActivityLifeCycle(host.recreate().get()));
	}
}
