/*
 * Stand-in for com.huawei.agconnect.auth.AGConnectUserExtra (AGConnect auth, not served by Maven
 * Central): extra data kept with a user.
 */
package com.huawei.agconnect.auth;

public interface AGConnectUserExtra {
}
