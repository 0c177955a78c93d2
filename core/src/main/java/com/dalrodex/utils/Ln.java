/*
 * Always logs warnings and errors with their throwables under one fixed tag; unlike L, it has no
 * on/off switch.
 */
package com.dalrodex.utils;

import android.util.Log;

public class Ln {
	private static final String TAG = "Dalrodex";

	public static void w(Throwable throwable, String message) {
		Log.w(TAG, message, throwable);
	}

	public static void e(Throwable throwable, String message) {
		Log.e(TAG, message, throwable);
	}
}
