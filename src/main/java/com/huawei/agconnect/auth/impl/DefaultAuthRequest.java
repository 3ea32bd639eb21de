package com.huawei.agconnect.auth.impl;

import com.huawei.agconnect.https.annotation.Header;

/**
 * Adds only the signed-in user's access token, sent as a header, to BaseAuthRequest.
 */
public class DefaultAuthRequest extends BaseAuthRequest {
    @Header("access_token")
    private String accessToken;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
