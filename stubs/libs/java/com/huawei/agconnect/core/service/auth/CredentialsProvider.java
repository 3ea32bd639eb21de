/*
 * Stand-in for com.huawei.agconnect.core.service.auth.CredentialsProvider (AGConnect core, not
 * served by Maven Central): hands the signed-in user's token to other services.
 */
package com.huawei.agconnect.core.service.auth;

import com.huawei.hmf.tasks.Task;

public interface CredentialsProvider {
    Task<Token> getTokens();

    Task<Token> getTokens(boolean forceRefresh);
}
