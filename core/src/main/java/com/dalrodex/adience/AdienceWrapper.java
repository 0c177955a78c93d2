/*
 * Sends the main activity's create and destroy, revenue reports and the service-process check to
 * the Adience SDK through one shared instance.
 */
package com.dalrodex.adience;

import android.app.Activity;
import android.app.Application;

import com.adience.sdk.SdkAgent;
import com.adience.sdk.SdkService;
import com.dalrodex.iap_utils.Transaction;
import com.dalrodex.playscapeapp.DalrodexConfig;

public class AdienceWrapper {
	private static final AdienceWrapper sInstance = new AdienceWrapper();

	public static AdienceWrapper getInstance() {
		return sInstance;
	}

	public boolean isServiceProcess(Application app) {
		return SdkService.isServiceProcess(app);
	}

	public void onCreate(Activity activity) {
		// The key is read from DalrodexConfig, which loads its settings on first use.
		SdkAgent.appStarted(activity, DalrodexConfig.getInstance().getAdienceKey());
	}

	public void onDestroy(Activity activity) {
		SdkAgent.appClosed(activity);
	}

	/**
	 * Whether Adience took the purchase's revenue.
	 */
	public boolean sendRevenueEvent(Transaction transaction) {
		// The amount goes as the Transaction's decimal string, such as "0.99", or "0" when no
		// price was found.
		return SdkAgent.reportRevenue(transaction.getTransactionId(), transaction.getPriceAmount(), transaction.getCurrency());
	}
}
