/*
 * Shared base of auth replies: maps "ret" to an AuthResponse and judges success from its code.
 */
package com.huawei.agconnect.auth.impl;

import com.huawei.agconnect.auth.impl.AuthResponse;
import com.huawei.agconnect.https.annotation.Result;

public abstract class BaseResponse {
    @Result("ret")
    private AuthResponse authResponse;

    public AuthResponse getAuthResponse() {
        return authResponse;
    }

    /**
     * Only code 0 counts as success.
     */
    public boolean isSuccess() {
        // A reply without a result counts as failed.
        return authResponse != null && authResponse.getCode() == 0;
    }
}
