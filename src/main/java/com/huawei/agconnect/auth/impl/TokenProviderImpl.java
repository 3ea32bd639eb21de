/*
 * Supplies core credentials from the signed-in auth user. getTokens asks AGConnectAuth for the
 * instance's current user, requests its token, and completes a TaskCompletionSource with a
 * TokenResultImpl built from the reply. With no user signed in, the task completes at once with a
 * null result instead of failing.
 */
package com.huawei.agconnect.auth.impl;

import android.content.Context;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hmf.tasks.TaskExecutors;

import com.huawei.agconnect.auth.AGConnectAuth;
import com.huawei.agconnect.auth.TokenResult;
import com.huawei.agconnect.core.service.auth.CredentialsProvider;
import com.huawei.agconnect.core.service.auth.Token;

public class TokenProviderImpl implements CredentialsProvider {
    private final AGConnectInstance app;

    public TokenProviderImpl(Context context, AGConnectInstance aGConnectContext) {
        this.app = aGConnectContext;
    }

    @Override // com.huawei.agconnect.core.service.auth.CredentialsProvider
    public Task<Token> getTokens() {
        // Defaults to no forced refresh.
        return getTokens(false);
    }

    @Override // com.huawei.agconnect.core.service.auth.CredentialsProvider
    public Task<Token> getTokens(boolean forceRefresh) {
        final TaskCompletionSource<Token> source = new TaskCompletionSource<>();
        AGConnectAuth auth = AGConnectAuth.getInstance(this.app);
        if (auth.getCurrentUser() == null) {
            source.setResult(null);
        } else {
            // The immediate executor runs the listener on whatever thread completes the user's
            // token task, with no thread switch.
            auth.getCurrentUser().getToken(forceRefresh).addOnCompleteListener(TaskExecutors.immediate(), new com.huawei.hmf.tasks.OnCompleteListener<TokenResult>() {
                @Override
                public void onComplete(Task<TokenResult> task) {
                    if (task.isSuccessful()) {
                        TokenResult result = task.getResult();
                        // Only the expiry period and token string carry over; create and refresh
                        // times are set to 0.
                        TokenResultImpl tokenResult = new TokenResultImpl(result.getExpirePeriod(), 0L, 0L, result.getToken());
                        source.setResult(tokenResult);
                        return;
                    }
                    // A failed token task passes its own exception on.
                    source.setException(task.getException());
                }
            });
        }
        return source.getTask();
    }
}
