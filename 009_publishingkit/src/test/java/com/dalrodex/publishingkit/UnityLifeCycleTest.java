/*
 * Starts and pauses a game activity without a configured application. It then checks that the kit
 * hands back a Unity lifecycle and that the launch report file holds exactly the create, resume
 * and pause lines.
 */
package com.dalrodex.publishingkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.dalrodex.example.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UnityLifeCycleTest {

	@Test
	public void factoryGivesUnityLifeCycleThatReports() throws Exception {
		// Deleting the file first makes readAllLines see only this run's lines, and the relative
		// path resolves against the test's working directory.
		File report = new File("dalrodex_report.txt");
		report.delete();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);

		GameActivity host = Robolectric.buildActivity(GameActivity.class).setup().pause().get();

		assertTrue(Dalrodex.getActivityLifeCycle(host) instanceof UnityDalrodexActivityLifeCycle);
		assertEquals(Arrays.asList("\tlaunchReporter_onCreate\tSD=0/", "\tlaunchReporter_onResume", "\tlaunchReporter_onPause"),
				Files.readAllLines(report.toPath()));
	}
}
