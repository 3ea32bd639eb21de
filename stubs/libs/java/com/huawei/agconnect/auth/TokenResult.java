/*
 * Stand-in for com.huawei.agconnect.auth.TokenResult (AGConnect auth, not served by Maven
 * Central): a user's access token and how long it stays valid (seconds).
 */
package com.huawei.agconnect.auth;

public interface TokenResult {
    String getToken();

    long getExpirePeriod();
}
