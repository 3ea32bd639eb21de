/*
 * Stand-in for com.huawei.agconnect.auth.AGConnectUser (AGConnect auth, not served by Maven
 * Central): the signed-in user.
 */
package com.huawei.agconnect.auth;

import com.huawei.hmf.tasks.Task;

public interface AGConnectUser {
    boolean isAnonymous();

    /**
     * 1 when the account has a password, else 0.
     */
    int getPasswordSetted();

    String getEmail();

    String getPhone();

    Task<TokenResult> getToken(boolean forceRefresh);
}
