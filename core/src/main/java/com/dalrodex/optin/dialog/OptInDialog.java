/*
 * Builds a two-button AlertDialog on the given activity, and each button writes its answer through
 * the injected SubscriptionService.
 */
package com.dalrodex.optin.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.google.inject.Inject;

/**
 * Asks the user to opt in; either button stores the choice.
 */
public class OptInDialog implements IOptInDialog {
	private final SubscriptionService mSubscriptionService;

	@Inject
	public OptInDialog(SubscriptionService subscriptionService) {
		mSubscriptionService = subscriptionService;
	}

	@Override
	public void show(Activity activity) {
		// Dismissing with back or an outside touch calls neither listener, so no choice is stored
		// and the controller shows the dialog again next time.
		new AlertDialog.Builder(activity)
				.setMessage("Get news of our games and special offers?")
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						mSubscriptionService.setSubscribed(true);
					}
				})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						mSubscriptionService.setSubscribed(false);
					}
				})
				.show();
	}
}
