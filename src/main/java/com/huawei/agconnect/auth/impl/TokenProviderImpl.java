package com.huawei.agconnect.auth.impl;

import android.content.Context;

import c.e.a.c_2;
import c.e.c.a.g_2;
import c.e.c.a.h_2;
import c.e.c.a.i_2;

import com.huawei.agconnect.auth.AGConnectAuth;
import com.huawei.agconnect.auth.TokenResult;
import com.huawei.agconnect.core.d.c.a;
import com.huawei.agconnect.core.d.c.d_2;

public class TokenProviderImpl implements a {
    private final c_2 app;

    public TokenProviderImpl(Context context, c_2 aGConnectContext) {
        this.app = aGConnectContext;
    }

    @Override // com.huawei.agconnect.core.d.c.a
    public g_2<d_2> getTokens() {
        // Same as getTokens(false), so no refresh is forced.
        return getTokens(false);
    }

    @Override // com.huawei.agconnect.core.d.c.a
    public g_2<d_2> getTokens(boolean forceRefresh) {
        final h_2<d_2> source = new h_2<>();
        AGConnectAuth auth = AGConnectAuth.getInstance(this.app);
        // With no current user, null goes to source.d and no token call is made.
        if (auth.getCurrentUser() == null) {
            source.d(null);
        } else {
            auth.getCurrentUser().getToken(forceRefresh).c(i_2.b(), new c.e.c.a.d_2<TokenResult>() {
                @Override
                public void onComplete(g_2<TokenResult> task) {
                    if (task.l()) {
                        TokenResult result = task.i();
                        // Only the expiry period and token string are carried over; create and
                        // refresh times are set to 0.
                        TokenResultImpl tokenResult = new TokenResultImpl(result.getExpirePeriod(), 0L, 0L, result.getToken());
                        source.d(tokenResult);
                        return;
                    }
                    // Failures of the token call are passed on through source.c.
                    source.c(task.h());
                }
            });
        }
        return source.b();
    }
}
