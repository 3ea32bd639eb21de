/*
 * Stand-in for com.huawei.agconnect.auth.api.AuthLoginListener (AGConnect auth, not served by
 * Maven Central): how a sign-in provider reports its login.
 */
package com.huawei.agconnect.auth.api;

import com.huawei.agconnect.auth.AGConnectAuthCredential;

public interface AuthLoginListener {
    void loginSuccess(AGConnectAuthCredential credential);

    void loginCancel();

    void loginFailure(Exception exception);
}
