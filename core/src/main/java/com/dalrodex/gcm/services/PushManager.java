/*
 * Registers with GCM using the sender id from DalrodexConfig. The returned id is stored in private
 * SharedPreferences, where later startups find it and skip registering.
 */
package com.dalrodex.gcm.services;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalrodex.playscapeapp.DalrodexConfig;
import com.dalrodex.utils.L;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

/**
 * Registers with GCM once and keeps the registration id.
 */
class PushManager implements IPushManager {
	private static final String PREF_NAME = "DalrodexPush";
	private static final String PREF_REGISTRATION_ID = "registrationId";
	private final Context mContext;

	PushManager(Context context) {
		mContext = context;
	}

	@Override
	public void onStartup() {
		// A stored non-empty id ends the call here, so a successful registration is never
		// repeated.
		if (!getRegistrationId().isEmpty()) {
			return;
		}
		try {
			String id = GoogleCloudMessaging.getInstance(mContext).register(DalrodexConfig.getInstance().getGcmSenderId());
			getPreferences().edit().putString(PREF_REGISTRATION_ID, id).commit();
		} catch (IOException e) {
			// A failed registration stores nothing, so the next onStartup tries again.
			if (L.isEnabled()) {
				L.e(e, "GCM registration failed");
			}
		}
	}

	@Override
	public String getRegistrationId() {
		return getPreferences().getString(PREF_REGISTRATION_ID, "");
	}

	private SharedPreferences getPreferences() {
		return mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}
}
