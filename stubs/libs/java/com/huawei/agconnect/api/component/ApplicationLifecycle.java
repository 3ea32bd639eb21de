/*
 * Stand-in for com.huawei.agconnect.api.component.ApplicationLifecycle (AGConnect core, not served
 * by Maven Central): the application events the app passes on to the components.
 */
package com.huawei.agconnect.api.component;

import android.app.Application;
import android.content.res.Configuration;

public interface ApplicationLifecycle {
    void onCreate(Application application);

    void onLowMemory();

    void onTerminate();

    void onTrimMemory(int level);

    void onConfigurationChanged(Configuration configuration);
}
