/*
 * Provider-token request that can also carry an autoCreateUser flag; token, provider and extra
 * data are set through TokenRequestFields, so code holding that interface can fill this class or
 * ThirdPartySignInRequest the same way.
 */
package com.huawei.agconnect.auth.impl;

import com.huawei.agconnect.AGConnectInstance;

import com.huawei.agconnect.https.annotation.Field;

public class ProviderAutoCreateRequest extends BaseAuthRequest implements TokenRequestFields {
    @Field("autoCreateUser")
    private int autoCreateUser;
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

    /**
     * The base constructor gets the instance, useJwt is fixed at 1, and channelId is copied from
     * ChannelService only when the instance provides that service, else it stays null.
     */
    public ProviderAutoCreateRequest(AGConnectInstance context) {
        super(context);
        this.useJwt = 1;
        com.huawei.agconnect.core.service.ChannelService channelProvider = context.getService(com.huawei.agconnect.core.service.ChannelService.class);
        if (channelProvider != null) {
            this.channelId = channelProvider.getChannelId();
        }
    }

    @Override // com.huawei.agconnect.auth.impl.TokenRequestFields
    public void setToken(String token) {
        this.token = token;
    }

    @Override // com.huawei.agconnect.auth.impl.TokenRequestFields
    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    @Override // com.huawei.agconnect.auth.impl.TokenRequestFields
    public void setProvider(int provider) {
        this.provider = provider;
    }

    /**
     * autoCreateUser is 0 until this is called.
     */
    public void setAutoCreateUser(int autoCreateUser) {
        this.autoCreateUser = autoCreateUser;
    }
}
