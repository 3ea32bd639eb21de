/*
 * Stand-in for com.huawei.agconnect.core.service.auth.TokenSnapshot (AGConnect core, not served by
 * Maven Central): the token state handed to auth state listeners.
 */
package com.huawei.agconnect.core.service.auth;

public interface TokenSnapshot {
    enum State {
        SIGNED_IN,
        SIGNED_OUT
    }
}
