/*
 * Registers subscribers by experiment name. On request it asks the A/B client, on a new thread,
 * for every registered name, then calls each matching subscriber with the variation it got.
 */
package com.dalrodex.abtesting.amazon;

import android.app.Application;

import com.amazon.insights.ABTestClient;
import com.dalrodex.abtesting.ABTestingManager;
import com.dalrodex.abtesting.IABTestingSubscriber;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Gets the variations of the registered experiments from Amazon's A/B testing service.
 */
public class AmazonABTestingManager implements ABTestingManager {
	/**
	 * Concurrent because registration can run on another thread while the fetch thread reads the
	 * map; registering the same name twice replaces the first subscriber.
	 */
	private final Map<String, IABTestingSubscriber> mSubscribers = new ConcurrentHashMap<String, IABTestingSubscriber>();
	private final ABTestClient mClient;

	public AmazonABTestingManager(Application app) {
		mClient = new ABTestClient();
	}

	@Override
	public void registerABTestingSubscriber(String experimentName, IABTestingSubscriber subscriber) {
		mSubscribers.put(experimentName, subscriber);
	}

	@Override
	public void getExperimentsDataFromServerAsync() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The names are copied to an array when the thread runs, so anything registered
				// later waits for the next fetch.
				Map<String, String> variations = mClient.getVariations(mSubscribers.keySet().toArray(new String[0]));
				for (Map.Entry<String, String> variation : variations.entrySet()) {
					mSubscribers.get(variation.getKey()).onVariation(variation.getKey(), variation.getValue());
				}
			}
		}).start();
	}
}
