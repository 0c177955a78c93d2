/*
 * Receives purchase transactions and reports each one by status. Facebook events are logged only
 * for STARTED and SUCCESS. Every listed status also goes to a native method. Only SUCCESS is also
 * sent to AdienceWrapper as revenue. The constructor sets up the Facebook event logger, and the
 * static block loads the native library that backs the four native methods.
 */
package com.dalrodex.playscapeapp;

import android.content.Context;

import com.dalrodex.adience.AdienceWrapper;
import com.dalrodex.facebook.FacebookWrapper;
import com.dalrodex.iap_utils.IPurchaseEventHandler;
import com.dalrodex.iap_utils.Transaction;
import com.dalrodex.utils.L;

import mominis.common.logger.AndroidRemoteLogger;

public class AutomatedEventLoger implements IPurchaseEventHandler.IPurchaseEventListener {
	private final static String TAG = AutomatedEventLoger.class.getSimpleName();

	static {
		// The native methods below would throw UnsatisfiedLinkError if this library were not
		// loaded when the class initializes.
		System.loadLibrary("dalrodex_pubkit");
	}

	public AutomatedEventLoger(Context context) {
		FacebookWrapper.initAppEventsLogger(context);
	}

	@Override
	public void onIAPEventHandle(Transaction transaction) {
		L.d(TAG + "onIAPEventHandle: " + transaction.getStatus());

		// Any status not named in these cases logs nothing past the debug line. A null status
		// throws NullPointerException, as a switch on an enum does.
		switch (transaction.getStatus()) {
			case STARTED:
				FacebookWrapper.logEvent("EVENT_NAME_INITIATED_CHECKOUT", transaction);
				logPurchaseStarted(transaction.getProductId(), transaction.getFreedomUsed());
				break;
			case SUCCESS:
				FacebookWrapper.logEvent("EVENT_NAME_PURCHASED", transaction);
				logPurchaseSuccess(transaction.getProductId(), transaction.getPrice(), transaction.getPriceAmount(), transaction.getCurrency(), transaction.getCurrencyTimestamp(),
					transaction.getOrderId(), transaction.getFreedomUsed());
				sendReportToAdience(transaction);
				break;
			// Cancelled and failed purchases reach only the native logger, not Facebook or
			// AdienceWrapper.
			case CANCELLED:
				logPurchaseCancelled(transaction.getProductId(), transaction.getFreedomUsed());
				break;
			case FAILED:
				logPurchaseFailed(transaction.getProductId(), transaction.getLogInfo(), transaction.getFreedomUsed());
				break;
		}
	}

	/**
	 * The revenue event is sent once with no retry. A false result is only recorded as a remote
	 * analytics entry keyed by the transaction ID.
	 */
	private void sendReportToAdience(Transaction transaction) {
		boolean isSent = AdienceWrapper.getInstance()
			.sendRevenueEvent(transaction);

		if (!isSent)
			AndroidRemoteLogger.getInstance()
				.logAnalytics("Adience/RerportFailure/TransactoinID=" + transaction.getTransactionId());
	}

	/**
	 * These are implemented in the library loaded above and take plain fields taken from the
	 * Transaction.
	 */
	public native void logPurchaseStarted(String productId, boolean freedomUsed);
	public native void logPurchaseSuccess(String productId, String price, String priceAmount, String currency, long currencyTimestamp, String orderId, boolean freedomUsed);
	public native void logPurchaseCancelled(String productId, boolean freedomUsed);
	public native void logPurchaseFailed(String productId, String logInfo, boolean freedomUsed);
}
