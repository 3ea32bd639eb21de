/*
 * Stand-in for com.huawei.agconnect.auth.SignInResult (AGConnect auth, not served by Maven
 * Central): the outcome of a sign-in.
 */
package com.huawei.agconnect.auth;

public interface SignInResult {
    AGConnectUser getUser();
}
