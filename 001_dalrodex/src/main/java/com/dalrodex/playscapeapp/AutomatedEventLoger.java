/*
 * Turns purchase transactions from the purchase event handler into analytics calls, choosing them
 * by the transaction's status. Started and successful purchases go both to the Facebook app-events
 * wrapper and to native code. Cancelled and failed purchases go to native code only. The static
 * initializer loads dalrodex_pubkit so the native methods below can be bound, and the constructor
 * prepares the Facebook logger with the application context.
 */
package com.dalrodex.playscapeapp;

import android.content.Context;

import com.dalrodex.facebook.FacebookWrapper;
import com.dalrodex.iap_utils.IPurchaseEventHandler;
import com.dalrodex.iap_utils.Transaction;
import com.dalrodex.utils.L;

public class AutomatedEventLoger implements IPurchaseEventHandler.IPurchaseEventListener {

    static {
        // Runs when the class is initialised, before any instance exists, so the native log
        // methods resolve before onIAPEventHandle can reach them.
        System.loadLibrary("dalrodex_pubkit");
    }

    private static final String TAG = AutomatedEventLoger.class.getSimpleName();

    public AutomatedEventLoger(Context applicationContext) {
        FacebookWrapper.initAppEventsLogger(applicationContext);
    }

    // Implementation of the IPurchaseEventListener interface.
    @Override
    public void onIAPEventHandle(Transaction transaction) {
        L.d(TAG + "onIAPEventHandle: " + transaction.getStatus());
        switch (transaction.getStatus()) {
        case STARTED:
            FacebookWrapper.logEvent("EVENT_NAME_INITIATED_CHECKOUT", transaction);
            logPurchaseStarted(transaction.getProductId());
            break;
        case SUCCESS:
            FacebookWrapper.logEvent("EVENT_NAME_PURCHASED", transaction);
            // The price arrives as a string; Double.parseDouble turns, for example, "1.99" into
            // 1.99, and it throws NumberFormatException for text that is not a number.
            logPurchaseSuccess(transaction.getProductId(), Double.parseDouble(transaction.getPriceAmount()), transaction.getCurrency(), transaction.getCurrencyTimestamp(), transaction.getOrderId());
            break;
        case CANCELLED:
            logPurchaseCancelled(transaction.getProductId());
            break;
        case FAILED:
            logPurchaseFailed(transaction.getProductId(), transaction.getLogInfo());
            break;
        // Any other status is logged by the debug line above and then ignored.
        default:
            break;
        }
    }

    /**
     * Implemented in dalrodex_pubkit.
     */
    public native void logPurchaseStarted(String productId);

    public native void logPurchaseSuccess(String productId, double price, String currency, long currencyTimestamp, String orderId);

    public native void logPurchaseCancelled(String productId);

    public native void logPurchaseFailed(String productId, String logInfo);

}
