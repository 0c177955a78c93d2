package com.dalrodex.publishingkit;

import static org.junit.Assert.assertEquals;

import android.os.Environment;

import com.chartboost.sdk.Chartboost;
import com.dalrodex.example.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LaunchAnalyticsTest {

	@Test
	public void activationOnceThenEachLaunchCountedAndChartboostTold() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

		assertEquals(Arrays.asList("analytics/activation/SD=1/", "analytics/Launches/1", "analytics/Launches/2"), GameHost.launchTwice());
		assertEquals(2, RuntimeEnvironment.getApplication().getSharedPreferences("DalrodexActivityLifeCycle", 0).getInt("launchCounter", 0));
		assertEquals(Arrays.asList("CBPlugin.onCreate", "onStart", "startSession", "onStop", "onStart", "startSession", "onStop", "onDestroy"),
				Chartboost.sEvents);
	}
}
