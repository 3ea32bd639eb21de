package com.huawei.agconnect.auth.impl;

import c.e.a.c_2;

import com.huawei.agconnect.https.annotation.Field;

public class CreateUserRequest extends BaseAuthRequest {
    @Field("channelId")
    private String channelId = null;
    @Field("email")
    private String email;
    @Field("password")
    private String password;
    @Field("phone")
    private String phone;
    @Field("verifyCode")
    private String verifyCode;
    @Field("useJwt")
    private int useJwt = 1;

    /**
     * The no-argument base constructor runs implicitly, so the context is used only for the
     * channel provider lookup.
     */
    public CreateUserRequest(c_2 context, String email, String phone, String password, String verifyCode) {
        this.email = email;
        this.phone = phone;
        this.password = password;
        this.verifyCode = verifyCode;
        // channelId stays null when none is registered.
        com.huawei.agconnect.core.d.a channelProvider = context.d(com.huawei.agconnect.core.d.a.class);
        if (channelProvider != null) {
            this.channelId = channelProvider.a();
        }
    }
}
