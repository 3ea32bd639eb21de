/*
 * Stand-in for com.huawei.agconnect.core.service.auth.Token (AGConnect core, not served by Maven
 * Central): a user's access token as other services ask for it.
 */
package com.huawei.agconnect.core.service.auth;

public interface Token {
    String getTokenString();
}
