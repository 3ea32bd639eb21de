/*
 * Reply that pairs access and refresh tokens with user info and the list of linked providers.
 * AnonymousSignInResponse extends this class, so anonymous sign-in is read through these same
 * fields.
 */
package com.huawei.agconnect.auth.impl;

import com.huawei.agconnect.auth.impl.Token;
import com.huawei.agconnect.auth.impl.TokenResponse;
import com.huawei.agconnect.https.annotation.Result;

import java.util.List;
import java.util.Map;

public class TokenUserInfoResponse extends BaseResponse {
    @Result("accessToken")
    private Token accessToken;

    /**
     * Each map describes one provider as string pairs.
     */
    @Result("providers")
    private List<Map<String, String>> providers;

    @Result("refreshToken")
    private Token refreshToken;

    @Result("userInfo")
    private TokenResponse userInfo;

    public Token getAccessToken() {
        return accessToken;
    }

    public List<Map<String, String>> getProviders() {
        return providers;
    }

    public Token getRefreshToken() {
        return refreshToken;
    }

    public TokenResponse getUserInfo() {
        return userInfo;
    }
}
