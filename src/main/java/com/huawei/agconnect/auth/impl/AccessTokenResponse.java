/*
 * Reply that carries a single access token next to the inherited result status.
 */
package com.huawei.agconnect.auth.impl;

import com.huawei.agconnect.auth.impl.Token;
import com.huawei.agconnect.https.annotation.Result;

public class AccessTokenResponse extends BaseResponse {
    @Result("accessToken")
    private Token accessToken;

    public Token getAccessToken() {
        return accessToken;
    }
}
