/*
 * Builds the Guice injector on the first getInjector call and caches it; overrideMapper drops the
 * cache, so the next call rebuilds it from the new mapper.
 */
package com.dalrodex.utils;

import android.content.Context;

import com.google.inject.Guice;
import com.google.inject.Injector;

import mominis.common.MoDiMapper;

/**
 * The app's one injector, built from the mapper that overrideMapper last gave.
 */
public class MoDi {
	private static MoDiMapper sMapper = new MoDiMapper();
	private static Injector sInjector;

	public static synchronized void overrideMapper(MoDiMapper mapper) {
		sMapper = mapper;
		sInjector = null;
	}

	/**
	 * Both methods lock the class, so an override and a first build never interleave. An injector
	 * fetched before an override keeps its old bindings.
	 */
	public static synchronized Injector getInjector(Context context) {
		if (sInjector == null) {
			sInjector = Guice.createInjector(sMapper);
		}
		return sInjector;
	}
}
