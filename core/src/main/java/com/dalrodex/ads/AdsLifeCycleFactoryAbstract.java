/*
 * Always returns a new Chartboost lifecycle bound to the given activity.
 */
package com.dalrodex.ads;

import android.app.Activity;

public abstract class AdsLifeCycleFactoryAbstract {

	public static AdsLifeCycle getLifeCycle(Activity activity) {
		return new ChartboostLifeCycle(activity);
	}
}
