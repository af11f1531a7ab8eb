/*
 * Application subclass whose onCreate stores itself in a static field, so any code can reach it
 * and the currentActivity that a screen sets in its onResume.
 */
package com.dravitia.fivevideocalllivetalk;

import android.app.Activity;
import android.app.Application;

/**
 * The app's Application: keeps the running instance and the screen that is in front.
 */
public class AppController extends Application {
    public static AppController instance;
    public Activity currentActivity;

    public static AppController getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
