/*
 * Reply holding an access token, a refresh token and the user id. Any of these stays null if the
 * reply parser does not fill it.
 */
package com.huawei.agconnect.auth.impl;

import com.huawei.agconnect.auth.impl.Token;
import com.huawei.agconnect.https.annotation.Result;

public class TokenUidResponse extends BaseResponse {
    @Result("accessToken")
    private Token accessToken;
    @Result("refreshToken")
    private Token refreshToken;
    @Result("uid")
    private String uid;

    public Token getAccessToken() {
        return accessToken;
    }

    public Token getRefreshToken() { return refreshToken; }

    public String getUid () { return uid; }
}
