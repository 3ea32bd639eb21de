/*
 * Stands in as the AGConnectApi singleton with no components behind it: getObject finds nothing,
 * getComponents lists nothing, and every lifecycle getter returns one shared object. That object's
 * onCreate(Activity) is the only callback with an effect. It stores the Activity that
 * getMContext() later returns, so onCreate must run before getMContext() can yield anything other
 * than null. Options come from an OptionsImpl that holds no values.
 */
package com.huawei.agconnect.api.impl;

import android.app.Activity;
import android.util.Log;

import com.huawei.agconnect.api.AGConnectApi;
import com.huawei.agconnect.api.Api;
import com.huawei.agconnect.api.component.ActivityLifecycle;
import com.huawei.agconnect.api.component.ApplicationLifecycle;
import com.huawei.agconnect.api.component.Options;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

@com.huawei.agconnect.annotation.AutoCreated
@com.huawei.agconnect.annotation.SharedInstance
@com.huawei.agconnect.annotation.Singleton
public class AGConnectApiImpl extends AGConnectApi {
    /**
     * Weak so this singleton never keeps a finished Activity alive; null until the first
     * onCreate(Activity).
     */
    private WeakReference<Activity> activityRef;
    /**
     * One object serves both activityLifecycle() and applicationLifecycle(); its onCreate records
     * the Activity that getMContext() returns.
     */
    private LifecycleImpl lifecycle = new LifecycleImpl() {
        @Override
        public void onCreate(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }
    };
    private OptionsImpl options = new OptionsImpl();

    @Override // com.huawei.agconnect.api.AGConnectApi
    public Activity getMContext() {
        WeakReference<Activity> weakReference = this.activityRef;
        // There are two null outcomes: before any onCreate the reference is missing and an error
        // is logged, while after the Activity is collected get() returns null without a log.
        if (weakReference != null) {
            return weakReference.get();
        }
        Log.e("AGC_AGConnectApiImpl", "please call 'AGConnectApi.getInstance().activityLifecycle().onCreate()' in your main Activity#onCreate()");
        return null;
    }

    @Override // com.huawei.agconnect.api.AGConnectApi
    public Options getOptions() {
        return this.options;
    }

    @Override // com.huawei.agconnect.api.AGConnectApi
    public ActivityLifecycle activityLifecycle() {
        return this.lifecycle;
    }

    @Override // com.huawei.agconnect.api.AGConnectApi
    public ApplicationLifecycle applicationLifecycle() {
        return this.lifecycle;
    }

    /**
     * The class and region are ignored; every caller gets the same shared lifecycle object.
     */
    @Override // com.huawei.agconnect.api.AGConnectApi
    public <T extends Api> ActivityLifecycle getActivityLifeCycle(Class<T> clazz, String region) {
        return this.lifecycle;
    }

    @Override // com.huawei.agconnect.api.AGConnectApi
    public <T extends Api> ApplicationLifecycle getApplicationLifecycle(Class<T> clazz, String region) {
        return this.lifecycle;
    }

    @Override // com.huawei.agconnect.api.AGConnectApi
    public <T extends Api> T getObject(Class<T> clazz, String region) {
        // No component is registered here, so there is no object to hand out.
        return null;
    }

    @Override // com.huawei.agconnect.api.AGConnectApi
    public <T extends Api> List<String> getComponents(Class<T> clazz) {
        return Collections.emptyList();
    }
}
