/*
 * A host activity that drives the kit by hand: after each super call it fetches the lifecycle
 * object from Dalrodex and forwards the same callback with the same arguments. Because Dalrodex
 * keeps one instance per activity object, all callbacks of this instance reach one lifecycle
 * object, and a recreated activity gets a new one.
 */
package com.dalrodex.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dalrodex.publishingkit.Dalrodex;

/**
 * Example host of group P: a game's activity that loads the kit's native library and forwards
 * each callback to the kit.
 */
public class GameActivity extends Activity {
	static {
		// Loaded once when the class is initialised, before any callback forwards to the kit.
		System.loadLibrary("dalrodex_pubkit");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Dalrodex.getActivityLifeCycle(this).onCreate(savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		Dalrodex.getActivityLifeCycle(this).onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Dalrodex.getActivityLifeCycle(this).onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		Dalrodex.getActivityLifeCycle(this).onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		Dalrodex.getActivityLifeCycle(this).onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// As in every callback here, super runs before the kit is told.
		Dalrodex.getActivityLifeCycle(this).onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Dalrodex.getActivityLifeCycle(this).onSaveInstanceState(outState);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Dalrodex.getActivityLifeCycle(this).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Dalrodex.getActivityLifeCycle(this).onNewIntent(intent);
	}
}
