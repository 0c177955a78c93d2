/*
 * Stand-in for the maker's remote logger library: a small working replacement. It keeps each
 * formatted analytics entry in order, cut to the entry limit that init gives; dumpNow writes them
 * to a log file in the files dir of the context that init gave. The upload server is not rebuilt.
 */
package com.mominis.logger;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import mominis.common.logger.AndroidRemoteLogger;

public abstract class RemoteLogger {
	public static final String LOG_FILE_NAME = "remote_logger.log";
	public static final String ACTION_INSTALL_REFERRER = "com.android.vending.INSTALL_REFERRER";

	private static String sReferrer = "";
	private static Context sContext;
	private static int sEntrySizeLimit = -1;
	private static final List<String> sEntries = new ArrayList<String>();

	public interface Factory {
		RemoteLogger getRemoteLogger();
	}

	/**
	 * Keeps the referrer that the Play Store's INSTALL_REFERRER broadcast brings.
	 */
	public static class ReferrerReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (ACTION_INSTALL_REFERRER.equals(intent.getAction()) && intent.getStringExtra("referrer") != null) {
				sReferrer = intent.getStringExtra("referrer");
			}
		}
	}

	public static Factory getFactory() {
		return new Factory() {
			@Override
			public RemoteLogger getRemoteLogger() {
				return AndroidRemoteLogger.getInstance();
			}
		};
	}

	public static void init(Context context, String serverUrl, String campaignId, String version, String reporterId,
			int dumpSizeThresholdBytes, int dumpIntervalSeconds, int fileSizeLimitBytes, int entrySizeLimitBytes) {
		sContext = context;
		sEntrySizeLimit = entrySizeLimitBytes;
		add(String.format(Locale.US, "init/%s/%s/%s/%s", serverUrl, campaignId, version, reporterId));
	}

	public static String getReferrer() {
		return sReferrer;
	}

	public static void startActivity(Activity activity) {
		add("startActivity/" + activity.getClass().getSimpleName());
	}

	public static void stopActivity(Activity activity) {
		add("stopActivity/" + activity.getClass().getSimpleName());
	}

	/**
	 * Writes every entry held to the log file and lets them go.
	 */
	public static void dumpNow() {
		synchronized (sEntries) {
			if (sContext == null) {
				return;
			}
			try (FileWriter writer = new FileWriter(new File(sContext.getFilesDir(), LOG_FILE_NAME), true)) {
				for (String entry : sEntries) {
					writer.write(entry + "\n");
				}
				sEntries.clear();
			} catch (IOException e) {
				// the entries stay for the next dump
			}
		}
	}

	public void logAnalytics(String format, Object... args) {
		add("analytics/" + String.format(Locale.US, format, args));
	}

	private static void add(String entry) {
		synchronized (sEntries) {
			if (sEntrySizeLimit > 0 && entry.length() > sEntrySizeLimit) {
				entry = entry.substring(0, sEntrySizeLimit);
			}
			sEntries.add(entry);
		}
	}
}
