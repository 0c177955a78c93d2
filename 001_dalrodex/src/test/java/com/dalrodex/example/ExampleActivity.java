/*
 * A host activity whose lifecycle methods only call super, so any kit behaviour the tests observe
 * is not started by calls here. It binds to BillingService in onCreate and unbinds in onDestroy,
 * and keeps the binder interface in mBilling in between; buy relies on that binding being live.
 */
package com.dalrodex.example;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.android.vending.billing.BillingService;
import com.android.vending.billing.IInAppBillingService;

/**
 * Example host of group L: the game's launcher activity, into which the kit's aspects are woven.
 * It buys products through the billing service it binds to.
 */
public class ExampleActivity extends Activity {
    /**
     * The request code given to startIntentSenderForResult, which the tests pass back into
     * onActivityResult when they deliver the store's answer.
     */
    public static final int REQUEST_PURCHASE = 10;

    /**
     * Null until onServiceConnected runs and null again after a disconnect; buy calls through this
     * field directly, so it needs a live binding.
     */
    private IInAppBillingService mBilling;
    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mBilling = IInAppBillingService.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mBilling = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindService(new Intent(this, BillingService.class), mConnection, BIND_AUTO_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the bindService call in onCreate; the same ServiceConnection object has to be
        // passed for the unbind to match that binding.
        unbindService(mConnection);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * The store's purchase screen answers in onActivityResult.
     */
    public void buy(String productId) throws RemoteException {
        // Billing API version 3, product type inapp and an empty developer payload; the returned
        // bundle holds the PendingIntent under BUY_INTENT.
        Bundle buyIntent = mBilling.getBuyIntent(3, getPackageName(), productId, "inapp", "");
        PendingIntent pendingIntent = buyIntent.getParcelable("BUY_INTENT");
        try {
            // Passes an empty fill-in intent, zero flag masks and zero extra flags. A
            // SendIntentException is logged rather than rethrown, so a caller sees no failure when
            // a purchase never starts.
            startIntentSenderForResult(pendingIntent.getIntentSender(), REQUEST_PURCHASE, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            Log.w("ExampleActivity", "The purchase did not start", e);
        }
    }
}
