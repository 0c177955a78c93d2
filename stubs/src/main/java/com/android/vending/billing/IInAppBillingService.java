/*
 * Stand-in for Google Play billing's service interface: plain, the calls the kit makes.
 */
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IInAppBillingService extends IInterface {
	Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;

	Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException;

	abstract class Stub extends Binder implements IInAppBillingService {
		public static IInAppBillingService asInterface(IBinder binder) {
			// Only casts here; generated AIDL code gives null for a null binder and wraps remote
			// binders in a proxy.
			return (IInAppBillingService) binder;
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
