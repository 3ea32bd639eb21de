/*
 * Stand-in for com.huawei.agconnect.core.service.auth.AuthStateListener (AGConnect core, not
 * served by Maven Central): told when the signed-in user's token changes.
 */
package com.huawei.agconnect.core.service.auth;

public interface AuthStateListener {
    void onChanged(TokenSnapshot snapshot);
}
