/*
 * Takes a GameActivity through launch, background, return and close with the remote logger set up
 * first, then dumps the log and keeps only the analytics/ entries.
 */
package com.dalrodex.example;

import android.content.Context;

import com.mominis.logger.RemoteLogger;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the group P host as a game would be run.
 */
public class GameHost {

	/**
	 * Launches the game, sends it to the background and brings it back, then closes it; gives
	 * the analytics entries that the remote logger wrote.
	 */
	public static List<String> launchTwice() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Initialised before the activity is built, so entries from onCreate onward are captured.
		RemoteLogger.init(app, "http://localhost:8080/log", "game_log", "1.0", "game", 0, -1, 0, 0);
		// restart().resume() after stop is the second launch, which the tests count as Launches/2.
		Robolectric.buildActivity(GameActivity.class).setup().pause().stop().restart().resume().pause().stop().destroy();
		RemoteLogger.dumpNow();
		List<String> analytics = new ArrayList<String>();
		for (String line : Files.readAllLines(new File(app.getFilesDir(), RemoteLogger.LOG_FILE_NAME).toPath())) {
			if (line.startsWith("analytics/")) {
				analytics.add(line);
			}
		}
		return analytics;
	}
}
