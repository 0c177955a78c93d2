/*
 * Keeps one manager in a static field, and each call to the setter replaces the previous one.
 */
package com.dalrodex.abtesting;

/**
 * Holds the manager for calls that come from outside the kit.
 */
public class ExternalABTestingMethods {
	private static ABTestingManager sABTestingManager;

	public static void setABTestingManager(ABTestingManager manager) {
		sABTestingManager = manager;
	}
}
