/*
 * Keeps one ActivityLifeCycle in static fields along with the activity it was built for, so every
 * callback of one activity reaches the same instance.
 */
package com.dalrodex.publishingkit;

import android.app.Activity;

import com.dalrodex.lifecycle.ActivityLifeCycle;

public class Dalrodex {
    private static ActivityLifeCycle sLifeCycle;
    private static Activity sActivity;

    /**
     * Later calls with the same activity return the instance built for it; another activity,
     * such as a recreated one, gets a new instance.
     */
    public static ActivityLifeCycle getActivityLifeCycle(Activity activity) {
        // The check uses reference identity, so after a recreate the new activity object replaces
        // both fields and the old instance is dropped.
        if (sLifeCycle == null || sActivity != activity) {
            sActivity = activity;
            sLifeCycle = new DalrodexActivityLifeCycle(activity);
        }

        return sLifeCycle;
    }
}
