/*
 * Stand-in for the Amazon A/B testing service client: plain. A test seeds the variations as the
 * service's console would.
 */
package com.amazon.insights;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ABTestClient {
	private static final Map<String, String> sVariations = new ConcurrentHashMap<String, String>();

	public static void seedVariation(String projectName, String variationName) {
		sVariations.put(projectName, variationName);
	}

	/**
	 * The variation of each project that has one.
	 */
	public Map<String, String> getVariations(String... projectNames) {
		Map<String, String> variations = new HashMap<String, String>();
		for (String name : projectNames) {
			if (sVariations.containsKey(name)) {
				variations.put(name, sVariations.get(name));
			}
		}
		return variations;
	}
}
