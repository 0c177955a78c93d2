/*
 * Stand-in for Google Cloud Messaging: plain. Each registration gets a new id.
 */
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {
	public static int sRegistrations;

	public static GoogleCloudMessaging getInstance(Context context) {
		return new GoogleCloudMessaging();
	}

	/**
	 * Never fails here; GCM throws IOException when the service is unreachable.
	 */
	public String register(String... senderIds) throws IOException {
		sRegistrations++;
		return senderIds[0] + ":" + UUID.randomUUID();
	}
}
