/*
 * Maps interface classes to single instances. init must run before getInstance, which returns null
 * for a type that was never registered; callers cast the result.
 */
package com.dalrodex.gcm.services;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

/**
 * The kit's services, by the interface they implement.
 */
public class ServiceProvider {
	private static final Map<Class<?>, Object> sServices = new HashMap<Class<?>, Object>();

	public static void init(Application app) {
		sServices.put(IPushManager.class, new PushManager(app));
	}

	public static Object getInstance(Class<?> type) {
		return sServices.get(type);
	}
}
