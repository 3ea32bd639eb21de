/*
 * Stand-in for com.huawei.agconnect.api.component.ActivityLifecycle (AGConnect core, not served by
 * Maven Central): the activity events the app passes on to the components.
 */
package com.huawei.agconnect.api.component;

import android.app.Activity;
import android.content.Intent;

public interface ActivityLifecycle {
    void onCreate(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStart(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
