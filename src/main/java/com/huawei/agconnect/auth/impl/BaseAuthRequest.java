/*
 * Base for auth requests: each constructor tags the request with the agconnect-auth service name
 * and its SDK version, and initBase copies the app id, product id and cp id from the given
 * instance after the superclass setup.
 */
package com.huawei.agconnect.auth.impl;

import com.huawei.agconnect.AGConnectInstance;

import com.huawei.agconnect.common.api.BaseRequest;
import com.huawei.agconnect.https.annotation.Header;
import com.huawei.agconnect.https.annotation.Query;

public abstract class BaseAuthRequest extends BaseRequest {
    @Header("app_id")
    private String appId;
    /**
     * Unlike appId and productId_Query, cpId has no annotation and is only read through getCpId.
     */
    private String cpId;
    @Query("productId")
    private String productId_Query;

    public BaseAuthRequest() {
        setSdkServiceName("agconnect-auth");
        setSdkVersion("1.5.2.300");
    }

    public BaseAuthRequest(AGConnectInstance context) {
        super(context);
        setSdkServiceName("agconnect-auth");
        setSdkVersion("1.5.2.300");
    }

    public String getCpId() {
        return this.cpId;
    }

    public String getAppId() {
        return this.appId;
    }

    @Override // com.huawei.agconnect.common.api.BaseRequest
    public void initBase(AGConnectInstance context) {
        super.initBase(context);
        this.appId = getHeaderAppId();
        this.productId_Query = getHeaderProductId();
        this.cpId = context.getOptions().getString("/client/cp_id");
    }
}
