/*
 * Stand-in for com.huawei.agconnect.common.api.BaseRequest (AGConnect core, not served by Maven
 * Central): the common part of the requests sent by BackendService.
 */
package com.huawei.agconnect.common.api;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.https.annotation.Header;

public abstract class BaseRequest {
    @Header("sdkServiceName")
    private String sdkServiceName;
    @Header("sdkVersion")
    private String sdkVersion;
    private String headerAppId;
    private String headerProductId;

    public BaseRequest() {
    }

    public BaseRequest(AGConnectInstance context) {
        initBase(context);
    }

    public void initBase(AGConnectInstance context) {
        this.headerAppId = context.getOptions().getString("/client/app_id");
        this.headerProductId = context.getOptions().getString("/client/product_id");
    }

    public void setSdkServiceName(String sdkServiceName) {
        this.sdkServiceName = sdkServiceName;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getHeaderAppId() {
        return headerAppId;
    }

    public String getHeaderProductId() {
        return headerProductId;
    }
}
