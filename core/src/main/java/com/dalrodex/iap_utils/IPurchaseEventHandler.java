/*
 * Each purchase is expected to go through handleBuyIntent first, then handleStartIntentSender with
 * the request code, then handleActivityResult with that same code.
 */
package com.dalrodex.iap_utils;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

/**
 * Turns the steps of a billing flow into Transactions for its listener.
 */
public interface IPurchaseEventHandler {

	interface IPurchaseEventListener {
		/**
		 * Each step passes the same Transaction object, so a reference kept by the listener sees
		 * later status changes.
		 */
		void onIAPEventHandle(Transaction transaction);
	}

	void setIAPEventListener(IPurchaseEventListener listener);

	/**
	 * A null buy intent or null details mean that the buy intent failed.
	 */
	void handleBuyIntent(Bundle buyIntent, Bundle productDetails, String productId);

	void handleStartIntentSender(IntentSender intentSender, int requestCode);

	void handleActivityResult(int requestCode, int resultCode, Intent data);
}
