/*
 * Static helpers for formatting and for device and package queries, each reading fresh state from
 * the system on every call.
 */
package com.dalrodex.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.util.Locale;

public class AndroidUtils {
	private static final String AMAZON_INSTALLER = "com.amazon.venezia";
	private static final String GOOGLE_INSTALLER = "com.android.vending";

	public enum OriginMode {
		Auto
	}

	/**
	 * Where the package was installed from, by its installer.
	 */
	public static class PackageOrigin {
		public enum Origin {
			Google, Amazon, Unknown
		}

		private final Origin mOrigin;

		PackageOrigin(Origin origin) {
			mOrigin = origin;
		}

		public Origin getOrigin() {
			return mOrigin;
		}
	}

	public static String usFormat(String format, Object... args) {
		// Locale.US keeps digits and separators the same on every device, so "%d" never produces
		// locale-specific digits.
		return String.format(Locale.US, format, args);
	}

	public static boolean hasSdCard() {
		// Only a fully mounted volume counts; read-only or removed storage gives false.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static PackageOrigin getPackageOrigin(Context context, String packageName) {
		// A null installer, as for a package installed outside any store, matches neither name and
		// gives Unknown.
		String installer = context.getPackageManager().getInstallerPackageName(packageName);
		if (AMAZON_INSTALLER.equals(installer)) {
			return new PackageOrigin(PackageOrigin.Origin.Amazon);
		}
		return new PackageOrigin(GOOGLE_INSTALLER.equals(installer) ? PackageOrigin.Origin.Google : PackageOrigin.Origin.Unknown);
	}

	/**
	 * Whether the activity is the package's launcher activity.
	 */
	public static boolean isMainActivity(Activity activity) {
		Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
		// The launcher component is compared with the runtime class, so a subclass of the launcher
		// activity does not match.
		return launch != null && launch.getComponent().getClassName().equals(activity.getClass().getName());
	}

	/**
	 * Whether the app was installed over an earlier version.
	 */
	public static boolean isAppUpdated(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			// The two times are equal right after a fresh install and differ once an update has
			// replaced the app; an unknown package gives false.
			return info.lastUpdateTime != info.firstInstallTime;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
