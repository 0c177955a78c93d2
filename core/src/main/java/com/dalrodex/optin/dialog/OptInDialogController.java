/*
 * Combines the injected dialog and subscription service: the dialog appears only while hasChoice
 * is false, so either stored answer stops it for good.
 */
package com.dalrodex.optin.dialog;

import android.app.Activity;

import com.google.inject.Inject;

public class OptInDialogController {
	private final IOptInDialog mDialog;
	private final SubscriptionService mSubscriptionService;

	@Inject
	public OptInDialogController(IOptInDialog dialog, SubscriptionService subscriptionService) {
		mDialog = dialog;
		mSubscriptionService = subscriptionService;
	}

	/**
	 * Shows the dialog while the user has made no choice.
	 */
	public void showIfNoChoice(Activity activity) {
		if (!mSubscriptionService.hasChoice()) {
			mDialog.show(activity);
		}
	}
}
