/*
 * Stand-in for com.huawei.agconnect.auth.AGConnectAuthCredential (AGConnect auth, not served by
 * Maven Central): what a user signs in with.
 */
package com.huawei.agconnect.auth;

public interface AGConnectAuthCredential {
    int getProvider();
}
