package com.dalrodex.ads;

import android.content.Intent;
import android.os.Bundle;

/**
 * The ad network's part of the main activity's callbacks.
 */
public interface AdsLifeCycle {
	void onCreate(Bundle savedInstanceState);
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
