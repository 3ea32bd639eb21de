/*
 * Reply giving provider user info as a string-to-string map. The getter returns the field itself,
 * not a copy.
 */
package com.huawei.agconnect.auth.impl;

import com.huawei.agconnect.https.annotation.Result;

import java.util.Map;

public class ProviderInfoResponse extends BaseResponse {
    @Result("providerUserInfo")
    private Map<String, String> providerUserInfo;

    public Map<String, String> getProviderUserInfo() {
        return providerUserInfo;
    }
}
