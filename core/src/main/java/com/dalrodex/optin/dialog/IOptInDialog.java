/*
 * Shows the opt-in question over the given activity.
 */
package com.dalrodex.optin.dialog;

import android.app.Activity;

public interface IOptInDialog {
	void show(Activity activity);
}
