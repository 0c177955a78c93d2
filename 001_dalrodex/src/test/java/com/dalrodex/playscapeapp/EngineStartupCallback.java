/*
 * Saves the Application that startup passes to onCreate, so tests can check it was the same
 * object.
 */
package com.dalrodex.playscapeapp;

import android.app.Application;

/**
 * The host's engine callback, found by its name.
 */
public class EngineStartupCallback implements DalrodexStartup.StartupCallback {
    public static Application sApp;

    @Override
    public void onCreate(Application app) {
        sApp = app;
    }
}
