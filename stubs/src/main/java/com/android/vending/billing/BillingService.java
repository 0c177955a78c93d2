/*
 * Stand-in for Google Play's billing service, which the host binds to: plain. It sells the
 * products the host declares. Its purchase screen answers unpaid (the user cancelled); only a
 * test's own setPaid call makes a purchase paid.
 */
package com.android.vending.billing;

import android.app.Activity;
import android.app.Instrumentation;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class BillingService extends Service {
	private static final Map<String, JSONObject> sProducts = new LinkedHashMap<String, JSONObject>();
	private static boolean sPaid;
	private static String sPendingProduct;
	private static int sOrders;

	public static void addProduct(String productId, String price, long priceAmountMicros, String currency) throws JSONException {
		sProducts.put(productId, new JSONObject().put("productId", productId).put("price", price)
				.put("price_amount_micros", priceAmountMicros).put("price_currency_code", currency));
	}

	public static void setPaid(boolean paid) {
		sPaid = paid;
	}

	/**
	 * What the store's purchase screen gives back for the last buy intent.
	 */
	public static Instrumentation.ActivityResult purchaseResult() throws JSONException {
		Intent data = new Intent();
		if (!sPaid) {
			data.putExtra("RESPONSE_CODE", 1);
			return new Instrumentation.ActivityResult(Activity.RESULT_CANCELED, data);
		}
		data.putExtra("RESPONSE_CODE", 0);
		// Google Play's purchase data also carries the package name, purchase time and state,
		// developer payload and token, plus an INAPP_DATA_SIGNATURE extra; this gives only the
		// order and product ids.
		data.putExtra("INAPP_PURCHASE_DATA", new JSONObject().put("orderId", "GPA." + (++sOrders))
				.put("productId", sPendingProduct).toString());
		return new Instrumentation.ActivityResult(Activity.RESULT_OK, data);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return new BillingBinder();
	}

	/**
	 * Public, as the kit looks its methods up by reflection.
	 */
	public class BillingBinder extends IInAppBillingService.Stub {
		@Override
		public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
			Bundle bundle = new Bundle();
			bundle.putInt("RESPONSE_CODE", sProducts.containsKey(sku) ? 0 : 4);
			if (sProducts.containsKey(sku)) {
				sPendingProduct = sku;
				bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(BillingService.this, 0,
						new Intent("com.android.vending.billing.PURCHASE"), PendingIntent.FLAG_IMMUTABLE));
			}
			return bundle;
		}

		@Override
		public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
			ArrayList<String> details = new ArrayList<String>();
			for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
				if (sProducts.containsKey(sku)) {
					details.add(sProducts.get(sku).toString());
				}
			}
			Bundle bundle = new Bundle();
			bundle.putInt("RESPONSE_CODE", 0);
			bundle.putStringArrayList("DETAILS_LIST", details);
			return bundle;
		}
	}
}
