/*
 * Holds one static flag and one logger, shared by all callers. checkIfSupportFbVersion sets the
 * flag, initAppEventsLogger creates the logger, and every later call checks the flag before
 * reaching the SDK.
 */
package com.dalrodex.facebook;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.dalrodex.iap_utils.Transaction;
import com.facebook.appevents.AppEventsLogger;

/**
 * Forwards app activation and purchase events to Facebook's app events. After a
 * checkIfSupportFbVersion that finds the SDK lacking, nothing is sent.
 */
public class FacebookWrapper {
	/**
	 * Starts true, so calls go through to the SDK until a check finds a method missing.
	 */
	private static boolean sSupported = true;
	private static AppEventsLogger sLogger;

	public static void checkIfSupportFbVersion() {
		try {
			AppEventsLogger.class.getMethod("activateApp", Context.class);
			AppEventsLogger.class.getMethod("deactivateApp", Context.class);
			AppEventsLogger.class.getMethod("logEvent", String.class, double.class, Bundle.class);
			sSupported = true;
		} catch (NoSuchMethodException | LinkageError e) {
			// NoSuchMethodException means a signature is absent, and LinkageError means the class
			// failed to load or link.
			sSupported = false;
		}
	}

	public static void initAppEventsLogger(Context context) {
		if (sSupported) {
			sLogger = AppEventsLogger.newLogger(context);
		}
	}

	public static void activateApp(Activity activity) {
		if (sSupported) {
			AppEventsLogger.activateApp(activity);
		}
	}

	public static void deactivateApp(Activity activity) {
		if (sSupported) {
			AppEventsLogger.deactivateApp(activity);
		}
	}

	public static void logEvent(String eventName, Transaction transaction) {
		// Purchase events also need initAppEventsLogger to have run; without a logger they are
		// dropped silently.
		if (sSupported && sLogger != null) {
			Bundle parameters = new Bundle();
			parameters.putString("content_id", transaction.getProductId());
			parameters.putString("currency", transaction.getCurrency());
			// The amount string becomes a double, for example "0.99" becomes 0.99.
			sLogger.logEvent(eventName, Double.parseDouble(transaction.getPriceAmount()), parameters);
		}
	}
}
