/*
 * Stand-in for the maker's cross-promotion (ads) SDK: plain, the sync categories alone.
 */
package mominis.common.services.sync;

public class SyncAdapterProvider {
	public enum SyncAdapterCategory {
		CATEGORIES, RESOLUTIONS, CATALOG, MISSIONS
	}
}
