/*
 * An Application whose onCreate only calls super, so the startup work the tests see is not done
 * here.
 */
package com.dalrodex.example;

import android.app.Application;

/**
 * Example host of group L: the game's Application, into which the kit's AppAspect is woven.
 */
public class ExampleApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
