/*
 * Sends debug and error messages to android.util.Log under the tag that enable stored, after
 * formatting them with AndroidUtils.usFormat; every method does nothing while no tag is held.
 */
package com.dalrodex.utils;

import android.util.Log;

/**
 * The kit's log, off until enable gives it a tag.
 */
public class L {
	private static String sTag;

	/**
	 * Passing null turns logging off again, and a later call swaps the tag for all messages that
	 * follow.
	 */
	public static void enable(String tag) {
		sTag = tag;
	}

	public static boolean isEnabled() {
		return sTag != null;
	}

	public static void d(String format, Object... args) {
		// The check comes before formatting, so while logging is off the arguments are never
		// formatted.
		if (isEnabled()) {
			Log.d(sTag, AndroidUtils.usFormat(format, args));
		}
	}

	public static void e(String format, Object... args) {
		if (isEnabled()) {
			Log.e(sTag, AndroidUtils.usFormat(format, args));
		}
	}

	public static void e(Throwable throwable, String format, Object... args) {
		if (isEnabled()) {
			Log.e(sTag, AndroidUtils.usFormat(format, args), throwable);
		}
	}
}
