/*
 * Stand-in for the Adience ads SDK: plain. Its service runs in the app's ":adience" process.
 */
package com.adience.sdk;

import android.app.Application;

public class SdkService {
	public static final String PROCESS_SUFFIX = ":adience";

	public static boolean isServiceProcess(Application app) {
		String name = Application.getProcessName();
		return name != null && name.endsWith(PROCESS_SUFFIX);
	}
}
