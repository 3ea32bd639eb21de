/*
 * Request carrying both an access token and a refresh token, each set separately; unlike
 * RefreshTokenRequest it has no useJwt field.
 */
package com.huawei.agconnect.auth.impl;

import com.huawei.agconnect.https.annotation.Field;

public class TokenRefreshRequest extends BaseAuthRequest {
    @Field("accessToken")
    private String accessToken;
    @Field("refreshToken")
    private String refreshToken;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
