/*
 * Gives listeners registered on an Application an empty body for each of the seven activity
 * lifecycle callbacks, so a subclass written against it compiles while overriding one method and
 * leaves every other event a no-op.
 */
package com.albedor.tpmw.core.app.presentation.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * {@link Application.ActivityLifecycleCallbacks} that ignore every event, so subclasses override
 * only the events they need.
 */
public abstract class ActivityLifecycleCallbacksAdapter implements Application.ActivityLifecycleCallbacks {

    /**
     * savedInstanceState is null on a first launch and carries the saved Bundle when the activity
     * is being recreated.
     */
    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    /**
     * outState is the Bundle a later recreation hands back as savedInstanceState in
     * onActivityCreated.
     */
    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
