/*
 * Stand-in for com.huawei.agconnect.auth.api.AuthApi (AGConnect auth, not served by Maven
 * Central): a sign-in provider component (none is registered on this host).
 */
package com.huawei.agconnect.auth.api;

import android.app.Activity;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.api.Api;

public interface AuthApi extends Api {
    int providerId();

    void login(Activity activity, AGConnectInstance instance, AuthLoginListener listener);

    void logout();
}
