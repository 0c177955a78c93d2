/*
 * Stand-in for the maker's cross-promotion (ads) SDK: plain. It keeps what it was told; its
 * init is done at once.
 */
package mominis.common;

import android.app.Activity;
import android.app.Application;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

import mominis.common.services.sync.SyncAdapterProvider;

/**
 * Records in public static fields the settings that the lifecycle listener receives, the init
 * timeout, and the activity passed to showCatalog; init ignores the app and the category list and
 * returns a future that already holds SUCCESS.
 */
public class DalrodexSdk {
	public static Settings sStartSettings;
	public static int sInitTimeoutMillis;
	public static Activity sCatalogActivity;

	public enum DalrodexInitResult {
		SUCCESS, INTERRUPTED, FAILURE
	}

	public static class Settings {
		public String catalogCategory;
		public String mobPartnerCampaignId;
		public String welcomeNotificationUrl;
		public String userDataUpdateUrl;
		public String userDataLoginUrl;
		public String syncCategoriesUrl;
		public String syncResolutionsUrl;
		public String syncCatalogUrl;
		public String syncMissionsUrl;
		public int initDelaySeconds;
		public int initialFailureDelayMin;
		public float failureRecedeFactor;
		public int maxFailureDelayMin;
		public int minRandomDelaySec;
		public int maxRandomDelaySec;
		public int minMinutesBetweenSyncs;
		public int periodicSyncMinutes;
		public int maxMinutesFromLastLaunch;
		public String gameNotificationsDownloadUri;
		public Enum<?> originMode;
	}

	public interface LifecycleListener {
		void onApplicationStart(Application app, Settings settings);
	}

	public static LifecycleListener getLifecycleListener() {
		return new LifecycleListener() {
			@Override
			public void onApplicationStart(Application app, Settings settings) {
				sStartSettings = settings;
			}
		};
	}

	public static Future<DalrodexInitResult> init(Application app, int timeoutMillis, List<SyncAdapterProvider.SyncAdapterCategory> categoriesToUnblock) {
		sInitTimeoutMillis = timeoutMillis;
		return CompletableFuture.completedFuture(DalrodexInitResult.SUCCESS);
	}

	public static void showCatalog(Activity activity, String category) {
		sCatalogActivity = activity;
	}
}
