/*
 * Loads one Properties set from the dalrodex.properties classpath resource the first time
 * getInstance runs, then serves each setting through a typed getter. Every getter goes through
 * get, which trims the value and returns an empty string for a missing key. The numeric getters
 * parse that text on every call, and the boolean getters treat anything other than "true" as
 * false.
 */
package com.dalrodex.playscapeapp;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * The kit's settings, read from the dalrodex.properties resource. Experiments are listed as
 * "experiments=name:subscriberClass,name:subscriberClass".
 */
public class DalrodexConfig {
	private static final String SETTINGS_RESOURCE = "dalrodex.properties";
	private static DalrodexConfig sInstance;

	private final Properties mProperties = new Properties();
	private Context mContext;

	private DalrodexConfig() {
		// try-with-resources closes the stream after loading. An IOException becomes an
		// IllegalStateException, so sInstance stays null and a later getInstance tries again.
		try (InputStream in = DalrodexConfig.class.getClassLoader().getResourceAsStream(SETTINGS_RESOURCE)) {
			mProperties.load(in);
		} catch (IOException e) {
			throw new IllegalStateException("Cannot read " + SETTINGS_RESOURCE, e);
		}
	}

	/**
	 * synchronized keeps two threads from each building and loading their own instance.
	 */
	public static synchronized DalrodexConfig getInstance() {
		if (sInstance == null) {
			sInstance = new DalrodexConfig();
		}
		return sInstance;
	}

	public void setContext(Context context) {
		mContext = context;
	}

	private String get(String key) {
		// Trimming removes trailing spaces, so "debugMode=true " still reads as "true".
		return mProperties.getProperty(key, "").trim();
	}

	private int getInt(String key) {
		// A missing or non-numeric value makes parseInt throw NumberFormatException; there is no
		// default.
		return Integer.parseInt(get(key));
	}

	public boolean getDebugMode() {
		// parseBoolean ignores case: "TRUE" gives true, while "yes" or a missing key gives false.
		return Boolean.parseBoolean(get("debugMode"));
	}

	public String getReporterId() {
		return get("reporterId");
	}

	public String getPublishingKitVersion() {
		return get("publishingKitVersion");
	}

	public String getRemoteLoggerUrl() {
		return get("remoteLoggerUrl");
	}

	public int getRemoteLoggerDumpSizeThresholdBytes() {
		return getInt("remoteLoggerDumpSizeThresholdBytes");
	}

	public int getRemoteLoggerFileSizeLimitBytes() {
		return getInt("remoteLoggerFileSizeLimitBytes");
	}

	public int getRemoteLoggerEntrySizeLimitBytes() {
		return getInt("remoteLoggerEntrySizeLimitBytes");
	}

	public boolean getEnableABTestingSystem() {
		return Boolean.parseBoolean(get("enableABTestingSystem"));
	}

	public List<ExperimentConfigElement> getAllExperimentsConfig() {
		List<ExperimentConfigElement> experiments = new ArrayList<ExperimentConfigElement>();
		// For "a:com.x.A, b:com.x.B" this returns two elements, a with com.x.A and b with com.x.B.
		// Entries without exactly one colon, such as "a" or "a:b:c", are skipped, and an unset key
		// gives an empty list.
		for (String experiment : get("experiments").split(",")) {
			String[] parts = experiment.trim().split(":");
			if (parts.length == 2) {
				experiments.add(new ExperimentConfigElement(parts[0].trim(), parts[1].trim()));
			}
		}
		return experiments;
	}

	public String getGcmSenderId() {
		return get("gcmSenderId");
	}

	public String getAdienceKey() {
		return get("adienceKey");
	}

	public boolean getDalrodexExchangeEnabled() {
		return Boolean.parseBoolean(get("dalrodexExchangeEnabled"));
	}

	public String getMobPartnerCampaignId() {
		return get("mobPartnerCampaignId");
	}

	public String getCPMainCategory() {
		return get("cpMainCategory");
	}

	public String getCPWelcomeNotificationUrl() {
		return get("cpWelcomeNotificationUrl");
	}

	public String getCPUserDataUpdateUrl() {
		return get("cpUserDataUpdateUrl");
	}

	public String getCPUserDataLoginUrl() {
		return get("cpUserDataLoginUrl");
	}

	public String getCPCategoriesUrl() {
		return get("cpCategoriesUrl");
	}

	public String getCPResolutionsUrl() {
		return get("cpResolutionsUrl");
	}

	public String getCPCatalogUrl() {
		return get("cpCatalogUrl");
	}

	public String getCPMissionsUrl() {
		return get("cpMissionsUrl");
	}

	public String getCPNotificationDownloadUrl() {
		return get("cpNotificationDownloadUrl");
	}

	public int getCPInitTimeout() {
		return getInt("cpInitTimeout");
	}

	public int getCPSyncInitialFailureDelayMin() {
		return getInt("cpSyncInitialFailureDelayMin");
	}

	public float getCPSyncFailureRecedeFactor() {
		// Parsed as a float, so a fraction such as 1.5 is accepted; a missing value throws
		// NumberFormatException.
		return Float.parseFloat(get("cpSyncFailureRecedeFactor"));
	}

	public int getCPSyncMaxFailureDelayMin() {
		return getInt("cpSyncMaxFailureDelayMin");
	}

	public int getCPSyncMinRandomDelaySec() {
		return getInt("cpSyncMinRandomDelaySec");
	}

	public int getCPSyncMaxRandomDelaySec() {
		return getInt("cpSyncMaxRandomDelaySec");
	}

	public int getCPSyncMinMinutesBetweenSyncs() {
		return getInt("cpSyncMinMinutesBetweenSyncs");
	}

	public int getCPSyncPeriodicSyncMinutes() {
		return getInt("cpSyncPeriodicSyncMinutes");
	}

	public int getCPSyncMaxMinutesFromLastLaunch() {
		return getInt("cpSyncMaxMinutesFromLastLaunch");
	}
}
