/*
 * Request for creating a user from email or phone, password and verification code, all given to
 * the constructor, which uses the instance only to look up ChannelService for the channel id.
 */
package com.huawei.agconnect.auth.impl;

import com.huawei.agconnect.AGConnectInstance;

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
    /**
     * Fixed at 1; there is no setter.
     */
    @Field("useJwt")
    private int useJwt = 1;

    public CreateUserRequest(AGConnectInstance context, String email, String phone, String password, String verifyCode) {
        this.email = email;
        this.phone = phone;
        this.password = password;
        this.verifyCode = verifyCode;
        com.huawei.agconnect.core.service.ChannelService channelProvider = context.getService(com.huawei.agconnect.core.service.ChannelService.class);
        // Without a registered ChannelService, channelId keeps its null initializer.
        if (channelProvider != null) {
            this.channelId = channelProvider.getChannelId();
        }
    }
}
