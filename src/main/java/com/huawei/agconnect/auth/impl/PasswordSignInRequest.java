/*
 * Sign-in request built in one step; mind the constructor's argument order, where the second
 * argument, code, goes to verifyCode and the fourth, provider, is the provider number.
 */
package com.huawei.agconnect.auth.impl;

import com.huawei.agconnect.https.annotation.Field;

public class PasswordSignInRequest extends BaseAuthRequest {
    @Field("account")
    private String account;
    @Field("password")
    private String password;
    @Field("provider")
    private int provider;
    @Field("verifyCode")
    private String verifyCode;

    public PasswordSignInRequest(String account, String code, String password, int provider) {
        this.account = account;
        this.password = password;
        this.verifyCode = code;
        this.provider = provider;
    }
}
