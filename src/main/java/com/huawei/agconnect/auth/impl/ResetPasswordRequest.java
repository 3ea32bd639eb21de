/*
 * Request for setting a new password, filled by setters with the provider number, new password and
 * verification code; unset strings stay null and provider stays 0.
 */
package com.huawei.agconnect.auth.impl;

import com.huawei.agconnect.https.annotation.Field;

public class ResetPasswordRequest extends BaseAuthRequest {
    @Field("newPassword")
    private String newPassword;
    @Field("provider")
    private int provider;
    @Field("verifyCode")
    private String verifyCode;

    public void setProvider(int provider) {
        this.provider = provider;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
