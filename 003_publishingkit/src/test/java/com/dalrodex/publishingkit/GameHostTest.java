/*
 * Checks the default lifecycle with no application configured. An install referrer broadcast is
 * delivered first. The report in the working directory then holds the launch, resume and pause
 * lines, with SD=1 and the referrer. A second test checks that recreating the activity yields a
 * new lifecycle object.
 */
package com.dalrodex.publishingkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Looper;

import com.dalrodex.example.GameActivity;
import com.mominis.logger.RemoteLogger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GameHostTest {

	@Test
	public void defaultLifeCycleReportsLaunchResumeAndPause() throws Exception {
		// A relative path, so the report is read from the process working directory; it is deleted
		// first so no lines from an earlier run remain.
		File report = new File("dalrodex_report.txt");
		report.delete();
		Context app = RuntimeEnvironment.getApplication();
		app.registerReceiver(new RemoteLogger.ReferrerReceiver(), new IntentFilter(RemoteLogger.ACTION_INSTALL_REFERRER), Context.RECEIVER_EXPORTED);
		app.sendBroadcast(new Intent(RemoteLogger.ACTION_INSTALL_REFERRER).putExtra("referrer", "utm_source=ads"));
		// Idling hands the broadcast to the receiver before the activity launches, so the onCreate
		// line carries utm_source=ads.
		shadowOf(Looper.getMainLooper()).idle();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

		ActivityController<GameActivity> host = Robolectric.buildActivity(GameActivity.class).setup().pause();

		assertEquals(DalrodexActivityLifeCycle.class, Dalrodex.getActivityLifeCycle(host.get()).getClass());
		assertEquals(Arrays.asList("\tlaunchReporter_onCreate\tSD=1/utm_source=ads", "\tlaunchReporter_onResume", "\tlaunchReporter_onPause"),
				Files.readAllLines(report.toPath()));
	}

	@Test
	public void recreatedActivityGetsItsOwnLifeCycle() throws Exception {
		ActivityController<GameActivity> host = Robolectric.buildActivity(GameActivity.class).setup();
		ActivityLifeCycle first = Dalrodex.getActivityLifeCycle(host.get());

		assertNotSame(first, Dalrodex.getActivityLifeCycle(host.recreate().get()));
	}
}
