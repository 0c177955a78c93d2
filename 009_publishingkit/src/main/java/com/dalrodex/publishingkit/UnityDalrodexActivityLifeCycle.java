/*
 * Adds nothing to the base lifecycle, and its package-private constructor keeps creation inside
 * this package.
 */
package com.dalrodex.publishingkit;

import android.app.Activity;

/**
 * The lifecycle of a Unity game's activity.
 */
public class UnityDalrodexActivityLifeCycle extends DalrodexActivityLifeCycle {
    UnityDalrodexActivityLifeCycle(Activity activity) {
        super(activity);
    }
}
