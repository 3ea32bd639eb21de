/*
 * Logs the lifecycle events of every activity it receives callbacks for and keeps a running count
 * of started activities. onActivityStarted adds one, onActivityStopped takes one away, and both
 * log the new count. The other callbacks only log the activity's name, and saving instance state
 * logs nothing.
 */
package com.albedor.scd.app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Follows the activities of the app through their lifecycle and logs each change, with the number of
 * activities that are started at that moment.
 */
public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    private final Logger logger = LoggerFactory.getLogger(ActivityLifecycleTracker.class);
    /**
     * Holds the count after each change: for example, A started gives 1, B started gives 2, and A
     * stopped gives 1. Only the start and stop callbacks change it.
     */
    private int startedActivities;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        logger.debug("Activity created: {}", activity.getLocalClassName());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
        logger.debug("Activity started: {} ({} started)", activity.getLocalClassName(), startedActivities);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        logger.debug("Activity resumed: {}", activity.getLocalClassName());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        logger.debug("Activity paused: {}", activity.getLocalClassName());
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
        logger.debug("Activity stopped: {} ({} started)", activity.getLocalClassName(), startedActivities);
    }

    /**
     * Left empty, so state saving is not logged.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        logger.debug("Activity destroyed: {}", activity.getLocalClassName());
    }
}
