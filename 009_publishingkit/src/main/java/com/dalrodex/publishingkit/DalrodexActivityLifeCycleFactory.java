/*
 * Builds the lifecycle object that follows one given activity's callbacks.
 */
package com.dalrodex.publishingkit;

import android.app.Activity;

/**
 * Implemented by DalrodexActivityLifeCycleFactoryImpl, which Dalrodex finds by name.
 */
public interface DalrodexActivityLifeCycleFactory {
    DalrodexActivityLifeCycle getActivityLifeCycle(Activity activity);
}
