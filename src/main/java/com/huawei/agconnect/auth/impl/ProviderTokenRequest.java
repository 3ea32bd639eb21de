/*
 * Request carrying a provider number and token, without extra data or autoCreateUser; the
 * constructor passes the instance to the base constructor, fixes useJwt at 1 and takes the channel
 * id from ChannelService when present, else leaves it null.
 */
package com.huawei.agconnect.auth.impl;

import com.huawei.agconnect.AGConnectInstance;

import com.huawei.agconnect.https.annotation.Field;

public class ProviderTokenRequest extends BaseAuthRequest {
    @Field("channelId")
    private String channelId = null;
    @Field("provider")
    private int provider;
    @Field("token")
    private String token;
    @Field("useJwt")
    private int useJwt;

    public ProviderTokenRequest(AGConnectInstance context) {
        super(context);
        this.useJwt = 1;
        com.huawei.agconnect.core.service.ChannelService channelProvider = context.getService(com.huawei.agconnect.core.service.ChannelService.class);
        if (channelProvider != null) {
            this.channelId = channelProvider.getChannelId();
        }
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setProvider(int provider) {
        this.provider = provider;
    }
}
