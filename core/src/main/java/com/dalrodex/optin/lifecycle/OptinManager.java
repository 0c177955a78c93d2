/*
 * Passes the request to show the opt-in dialog straight to OptInDialogController, which decides
 * whether it appears.
 */
package com.dalrodex.optin.lifecycle;

import android.app.Activity;

import com.dalrodex.optin.dialog.OptInDialogController;
import com.google.inject.Inject;

public class OptinManager {
	private final OptInDialogController mOptInDialogController;

	@Inject
	public OptinManager(OptInDialogController optInDialogController) {
		mOptInDialogController = optInDialogController;
	}

	public void showOptDialog(Activity activity) {
		mOptInDialogController.showIfNoChoice(activity);
	}
}
