/*
 * Keeps one static Context, which is null until setContext runs and is replaced by each later
 * call.
 */
package com.dalrodex.utils;

import android.content.Context;

public class AppContextHolder {
	private static Context sContext;

	public static void setContext(Context context) {
		sContext = context;
	}

	public static Context getContext() {
		return sContext;
	}
}
