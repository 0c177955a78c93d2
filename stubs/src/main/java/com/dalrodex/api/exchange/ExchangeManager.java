/*
 * Stand-in for the Exchange service client, which no part holds: plain. It keeps what it was
 * set up with.
 */
package com.dalrodex.api.exchange;

import android.app.Application;
import android.content.Context;

import java.util.concurrent.ExecutorService;

public class ExchangeManager {
	private static final ExchangeManager sInstance = new ExchangeManager();
	public static ExecutorService sExecutor;

	public static ExchangeManager getInstance() {
		return sInstance;
	}

	public void init(Application app, Context context, ExecutorService executor) {
		sExecutor = executor;
	}
}
