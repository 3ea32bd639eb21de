/*
 * Token value that also carries expiry, creation and refresh times, built either from those times
 * or from an error state plus token.
 */
package com.huawei.agconnect.auth.impl;

import com.huawei.agconnect.auth.TokenResult;
import com.huawei.agconnect.core.service.auth.Token;
import com.huawei.agconnect.core.service.auth.TokenSnapshot;

/**
 * Serves as both the auth TokenResult and Token; getTokenString() and getToken() return the same
 * token.
 */
public class TokenResultImpl implements TokenResult, Token, TokenSnapshot {
    private long createTime;
    /**
     * Null unless built through the error-state constructor.
     */
    private TokenSnapshot.State errorInfo;
    /**
     * Returned by getExpirePeriod; TokenProviderImpl fills it from the user's
     * TokenResult.getExpirePeriod().
     */
    private long expirePeriod;
    private long refreshTime;
    private String token;

    @Override // com.huawei.agconnect.core.service.auth.Token
    public String getTokenString() {
        return this.token;
    }

    public TokenResultImpl(long expirePeriod, long createTime, long refreshTime, String token) {
        this.expirePeriod = expirePeriod;
        this.createTime = createTime;
        this.refreshTime = refreshTime;
        this.token = token;
    }

    public TokenResultImpl(TokenSnapshot.State errorInfo, String token) {
        // Error results get zero for expiry, creation and refresh time; e.g. new
        // TokenResultImpl(state, t) gives getExpirePeriod() == 0 and getToken() == t.
        this(0L, 0L, 0L, token);
        this.errorInfo = errorInfo;
    }

    @Override // com.huawei.agconnect.auth.TokenResult
    public long getExpirePeriod() {
        return this.expirePeriod;
    }

    @Override // com.huawei.agconnect.auth.TokenResult
    public String getToken() {
        return this.token;
    }
}
