/*
 * Stand-in for com.huawei.agconnect.api.AGConnectApi (AGConnect core, not served by Maven
 * Central). getInstance hands out the one implementation in the app, made on first use.
 */
package com.huawei.agconnect.api;

import android.app.Activity;

import com.huawei.agconnect.api.component.ActivityLifecycle;
import com.huawei.agconnect.api.component.ApplicationLifecycle;
import com.huawei.agconnect.api.component.Options;

import java.util.List;

public abstract class AGConnectApi {
    private static final String IMPLEMENTATION = "com.huawei.agconnect.api.impl.AGConnectApiImpl";
    private static AGConnectApi instance;

    public static synchronized AGConnectApi getInstance() {
        if (instance == null) {
            try {
                instance = (AGConnectApi) Class.forName(IMPLEMENTATION).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No AGConnectApi implementation", e);
            }
        }
        return instance;
    }

    public abstract Activity getMContext();

    public abstract Options getOptions();

    public abstract ActivityLifecycle activityLifecycle();

    public abstract ApplicationLifecycle applicationLifecycle();

    public abstract <T extends Api> ActivityLifecycle getActivityLifeCycle(Class<T> clazz, String region);

    public abstract <T extends Api> ApplicationLifecycle getApplicationLifecycle(Class<T> clazz, String region);

    public abstract <T extends Api> T getObject(Class<T> clazz, String region);

    public abstract <T extends Api> List<String> getComponents(Class<T> clazz);
}
