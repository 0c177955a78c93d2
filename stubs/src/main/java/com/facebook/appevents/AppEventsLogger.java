/*
 * Stand-in for the Facebook SDK's app events (ad attribution): plain. It keeps, in order, what it
 * was told.
 */
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class AppEventsLogger {
	public static final List<String> sEvents = new ArrayList<String>();

	public static void activateApp(Context context) {
		sEvents.add("activateApp");
	}

	public static void deactivateApp(Context context) {
		sEvents.add("deactivateApp");
	}

	public static AppEventsLogger newLogger(Context context) {
		return new AppEventsLogger();
	}

	/**
	 * Only recorded here; the Facebook SDK queues events for upload.
	 */
	public void logEvent(String eventName, double valueToSum, Bundle parameters) {
		sEvents.add(eventName + "/" + valueToSum + "/" + parameters);
	}
}
