package com.dalrodex.publishingkit;

import android.app.Activity;

import com.dalrodex.lifecycle.ActivityLifeCycle;

public class Dalrodex {
    private static ActivityLifeCycle sLifeCycle;

    /**
     * Later calls ignore their activity and return the instance built on the first call.
     */
    public static ActivityLifeCycle getActivityLifeCycle(Activity activity) {
        if (sLifeCycle == null) {
            sLifeCycle = new DalrodexActivityLifeCycle(activity);
        }

        return sLifeCycle;
    }
}
