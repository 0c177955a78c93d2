/*
 * Stores the answer as one boolean in private preferences. hasChoice tests only for the key, so a
 * stored false counts as a choice just like true.
 */
package com.dalrodex.optin.dialog;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalrodex.utils.AppContextHolder;

/**
 * Keeps the choice in SharedPreferences.
 */
public class SubscriptionServiceImpl implements SubscriptionService {
	private static final String PREF_NAME = "DalrodexOptIn";
	private static final String PREF_SUBSCRIBED = "subscribed";

	@Override
	public boolean hasChoice() {
		return getPreferences().contains(PREF_SUBSCRIBED);
	}

	@Override
	public void setSubscribed(boolean subscribed) {
		getPreferences().edit().putBoolean(PREF_SUBSCRIBED, subscribed).commit();
	}

	private SharedPreferences getPreferences() {
		// The context is fetched from AppContextHolder on every call and is not kept here.
		return AppContextHolder.getContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}
}
