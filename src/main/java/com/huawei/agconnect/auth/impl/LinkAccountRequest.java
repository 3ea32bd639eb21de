/*
 * Request for linking a provider account, filled by setters with provider number, token and extra
 * data; the constructor passes the instance to the base constructor, fixes useJwt at 1 and copies
 * the channel id.
 */
package com.huawei.agconnect.auth.impl;

import com.huawei.agconnect.AGConnectInstance;

import com.huawei.agconnect.https.annotation.Field;

public class LinkAccountRequest extends BaseAuthRequest {
    @Field("channelId")
    private String channelId = null;
    @Field("extraData")
    private String extraData;
    @Field("provider")
    private int provider;
    @Field("token")
    private String token;
    @Field("useJwt")
    private int useJwt;

    public LinkAccountRequest(AGConnectInstance context) {
        super(context);
        this.useJwt = 1;
        com.huawei.agconnect.core.service.ChannelService channelProvider = context.getService(com.huawei.agconnect.core.service.ChannelService.class);
        // If the instance has no ChannelService, channelId stays null.
        if (channelProvider != null) {
            this.channelId = channelProvider.getChannelId();
        }
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public void setProvider(int provider) {
        this.provider = provider;
    }
}
