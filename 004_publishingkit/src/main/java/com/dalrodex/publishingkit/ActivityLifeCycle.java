/*
 * Declares callbacks matching Android activity lifecycle events, so an activity can forward each
 * event to one implementation.
 */
package com.dalrodex.publishingkit;

import android.content.Intent;
import android.os.Bundle;

public interface ActivityLifeCycle {
	void onCreate(Bundle savedInstanceState);
	void onDestroy();
	void onResume();
	void onPause();
	void onStart();
	void onStop();
	void onSaveInstanceState(Bundle outState);
	void onActivityResult(int requestCode, int resultCode, Intent data);
	void onNewIntent(Intent intent);
}
