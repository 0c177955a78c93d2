/*
 * Ad-network lifecycles implement this type, and AdsLifeCycleFactoryAbstract returns one as it.
 */
package com.dalrodex.ads;

import android.os.Bundle;

import com.dalrodex.lifecycle.ActivityLifeCycle;

/**
 * The ad network's part of the main activity's callbacks; its onCreate throws nothing checked.
 */
public interface AdsLifeCycle extends ActivityLifeCycle {
	@Override
	void onCreate(Bundle savedInstanceState);
}
