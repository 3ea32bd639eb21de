/*
 * Request carrying a caller-set refresh token, with useJwt fixed at 1 and no setter to change it.
 */
package com.huawei.agconnect.auth.impl;

import com.huawei.agconnect.https.annotation.Field;

public class RefreshTokenRequest extends BaseAuthRequest {
    @Field("refreshToken")
    private String refreshToken;
    @Field("useJwt")
    private int useJwt = 1;

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
