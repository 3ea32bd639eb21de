/*
 * Sets up process-wide hooks at app start: activity lifecycle tracking, then AppInitializer, then
 * a default handler for uncaught exceptions.
 */
package com.albedor.scd.app;

import android.app.Application;

import com.albedor.scd.app.config.AppInitializer;
import com.albedor.scd.app.crash.CrashHandler;
import com.albedor.scd.app.lifecycle.ActivityLifecycleTracker;

/**
 * Application class for SCD.
 */
public class ScdApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
        AppInitializer.initialize(this);
        // Installed last, so an exception thrown during the earlier steps does not reach
        // CrashHandler.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());

    }
}
