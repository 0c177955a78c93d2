/*
 * Holds at most one purchase in two fields. handleBuyIntent creates the Transaction and reports it
 * as STARTED, and handleStartIntentSender records the request code or fails the purchase.
 * handleActivityResult settles it as SUCCESS, CANCELLED or FAILED. finish reports the final state
 * and clears both fields, after which the other two handlers ignore calls until the next buy
 * intent.
 */
package com.dalrodex.iap_utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.dalrodex.utils.AndroidUtils;
import com.dalrodex.utils.AppContextHolder;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.UUID;

/**
 * Follows one purchase at a time: its buy intent starts a Transaction, the start gives the
 * request code whose activity result ends it.
 */
public class PurchaseEventHandler implements IPurchaseEventHandler {
	private static final String FREEDOM_PACKAGE = "cc.madkite.freedom";
	public static final int START_REMOTE_FAILURE = -1001;
	public static final int START_FAILURE = -1004;
	private static final int RESPONSE_OK = 0;
	private static final int RESPONSE_USER_CANCELED = 1;

	private IPurchaseEventListener mListener;
	private Transaction mTransaction;
	private Integer mRequestCode;

	@Override
	public void setIAPEventListener(IPurchaseEventListener listener) {
		mListener = listener;
	}

	@Override
	public void handleBuyIntent(Bundle buyIntent, Bundle productDetails, String productId) {
		// A new buy intent replaces any purchase still under way, and that earlier purchase is
		// never reported.
		mTransaction = new Transaction(UUID.randomUUID().toString(), productId, isFreedomInstalled(), Transaction.Status.STARTED);
		mRequestCode = null;
		if (buyIntent == null || productDetails == null) {
			finish(Transaction.Status.FAILED, "", "buy intent failed");
			return;
		}
		try {
			for (String json : productDetails.getStringArrayList("DETAILS_LIST")) {
				JSONObject product = new JSONObject(json);
				if (productId.equals(product.getString("productId"))) {
					// The micros are scaled down six places and trailing zeros are dropped: 990000
					// gives 0.990000, then "0.99". For 10000000, stripping gives 1E+1, which
					// toPlainString prints as "10".
					String amount = BigDecimal.valueOf(product.getLong("price_amount_micros"), 6).stripTrailingZeros().toPlainString();
					// If no entry matches productId, the price keeps its defaults of "" and "0";
					// if several match, the last one wins.
					mTransaction.setPrice(product.getString("price"), amount, product.getString("price_currency_code"), System.currentTimeMillis());
				}
			}
		} catch (JSONException e) {
			finish(Transaction.Status.FAILED, "", "bad product details: " + e.getMessage());
			return;
		}
		notifyListener();
	}

	@Override
	public void handleStartIntentSender(IntentSender intentSender, int requestCode) {
		if (mTransaction == null) {
			return;
		}
		// A failure code in place of a request code ends the purchase, logged for example as
		// "start failed: -1004".
		if (requestCode == START_REMOTE_FAILURE || requestCode == START_FAILURE) {
			finish(Transaction.Status.FAILED, "", AndroidUtils.usFormat("start failed: %d", requestCode));
			return;
		}
		mRequestCode = requestCode;
	}

	/**
	 * Only the result for the request code of the purchase under way counts, and only once.
	 */
	@Override
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		// mRequestCode is unboxed for the comparison, so the numbers are compared by value.
		if (mTransaction == null || mRequestCode == null || mRequestCode != requestCode) {
			return;
		}
		// A missing intent or extra counts as RESPONSE_OK, so the outcome then rests on resultCode
		// alone.
		int response = data == null ? RESPONSE_OK : data.getIntExtra("RESPONSE_CODE", RESPONSE_OK);
		if (resultCode == Activity.RESULT_OK && response == RESPONSE_OK) {
			try {
				// With a null intent or no purchase data, the NullPointerException is caught and
				// the purchase fails instead of succeeding.
				finish(Transaction.Status.SUCCESS, new JSONObject(data.getStringExtra("INAPP_PURCHASE_DATA")).getString("orderId"), "");
			} catch (JSONException | NullPointerException e) {
				finish(Transaction.Status.FAILED, "", "bad purchase data");
			}
		} else if (response == RESPONSE_USER_CANCELED) {
			// A user-cancelled response counts as cancelled whatever resultCode says.
			finish(Transaction.Status.CANCELLED, "", "");
		} else {
			// For example, RESULT_CANCELED with an OK response logs "resultCode=0 response=0".
			finish(Transaction.Status.FAILED, "", AndroidUtils.usFormat("resultCode=%d response=%d", resultCode, response));
		}
	}

	private void finish(Transaction.Status status, String orderId, String logInfo) {
		mTransaction.setStatus(status, orderId, logInfo);
		// The listener is notified before the fields are cleared, because notifyListener reads
		// mTransaction.
		notifyListener();
		mTransaction = null;
		mRequestCode = null;
	}

	private void notifyListener() {
		if (mListener != null) {
			mListener.onIAPEventHandle(mTransaction);
		}
	}

	private boolean isFreedomInstalled() {
		Context context = AppContextHolder.getContext();
		try {
			// A missing context and a package that isn't found both count as not installed.
			return context != null && context.getPackageManager().getPackageInfo(FREEDOM_PACKAGE, 0) != null;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
