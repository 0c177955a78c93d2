/*
 * Push registration at startup and the stored registration id.
 */
package com.dalrodex.gcm.services;

public interface IPushManager {
	/**
	 * Registers the app for push messages, once.
	 */
	void onStartup();

	String getRegistrationId();
}
