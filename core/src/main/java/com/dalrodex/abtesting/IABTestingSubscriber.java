/*
 * Receives one experiment's chosen variation, both given by name.
 */
package com.dalrodex.abtesting;

/**
 * Implemented by the app's experiment classes; called on a background thread.
 */
public interface IABTestingSubscriber {
	void onVariation(String experimentName, String variationName);
}
