/*
 * Implementers receive each callback of one activity. Only onCreate may throw a checked exception,
 * and AdsLifeCycle removes even that.
 */
package com.dalrodex.lifecycle;

import android.content.Intent;
import android.os.Bundle;

/**
 * Hooks named after the main activity's callbacks, each with the callback's arguments.
 */
public interface ActivityLifeCycle {
	void onCreate(Bundle savedInstanceState) throws Exception;
	void onDestroy();
	void onResume();
	void onPause();
	void onStart();
	void onStop();
	void onSaveInstanceState(Bundle outState);
	void onActivityResult(int requestCode, int resultCode, Intent data);
	void onNewIntent(Intent intent);
	void onBackPressed();
}
