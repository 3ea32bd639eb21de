/*
 * Stand-in for com.huawei.agconnect.AGConnectInstance (AGConnect core, not served by Maven
 * Central): the default instance, made by initialize(Context). No services are registered on this
 * host, so getService answers null.
 */
package com.huawei.agconnect;

import android.content.Context;

public class AGConnectInstance {
    private static volatile AGConnectInstance defaultInstance;

    private final Context context;
    private final AGConnectOptions options;

    private AGConnectInstance(Context context, AGConnectOptions options) {
        this.context = context;
        this.options = options;
    }

    /**
     * Once per application: a later call for the same application keeps the instance.
     */
    public static synchronized void initialize(Context context) {
        if (defaultInstance == null || defaultInstance.context != context.getApplicationContext()) {
            defaultInstance = new AGConnectInstance(context.getApplicationContext(),
                    new AGConnectOptions("DEFAULT_INSTANCE"));
        }
    }

    /**
     * Null until initialize was called.
     */
    public static AGConnectInstance getInstance() {
        return defaultInstance;
    }

    public Context getContext() {
        return context;
    }

    public AGConnectOptions getOptions() {
        return options;
    }

    public <T> T getService(Class<T> type) {
        return null;
    }
}
