/*
 * Wraps each given activity in a new UnityDalrodexActivityLifeCycle to serve as its lifecycle
 * object.
 */
package com.dalrodex.publishingkit;

import android.app.Activity;

class DalrodexActivityLifeCycleFactoryImpl implements DalrodexActivityLifeCycleFactory {
    @Override
    public DalrodexActivityLifeCycle getActivityLifeCycle(Activity activity) {
        // No caching: repeated calls for one activity give separate instances.
        return new UnityDalrodexActivityLifeCycle(activity);
    }
}
