/*
 * Lets experiment subscribers register, then fetches all their variations in one asynchronous
 * request.
 */
package com.dalrodex.abtesting;

public interface ABTestingManager {
	/**
	 * The subscriber gets the variation of the experiment once the data comes.
	 */
	void registerABTestingSubscriber(String experimentName, IABTestingSubscriber subscriber);

	void getExperimentsDataFromServerAsync();
}
