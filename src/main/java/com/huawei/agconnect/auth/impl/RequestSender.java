/*
 * Sends auth requests for one AGConnectInstance: sendPost, sendGet and sendPut differ only in the
 * verb code, 1, 0 or 2, that they pass to sendRequest, which hands everything to BackendService.
 */
package com.huawei.agconnect.auth.impl;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.hmf.tasks.Task;

import com.huawei.agconnect.auth.impl.BaseAuthRequest;
import com.huawei.agconnect.common.api.BackendService;

public class RequestSender {
    private AGConnectInstance app;

    public RequestSender(AGConnectInstance agConnectContext) {
        this.app = agConnectContext;
    }

    public <Response> Task<Response> sendPost(BaseAuthRequest baseAuthRequest, Class<Response> cls) {
        return sendRequest(baseAuthRequest, 1, cls);
    }

    public <Response> Task<Response> sendGet(BaseAuthRequest baseAuthRequest, Class<Response> cls) {
        return sendRequest(baseAuthRequest, 0, cls);
    }

    public <Response> Task<Response> sendPut(BaseAuthRequest baseAuthRequest, Class<Response> cls) {
        return sendRequest(baseAuthRequest, 2, cls);
    }

    private <Response> Task<Response> sendRequest(BaseAuthRequest baseAuthRequest, int verb, Class<Response> responseTypeClass) {
        // Fresh options are built for each call, always with clientToken(true) and this sender's
        // instance; the returned task yields the reply as responseTypeClass.
        return BackendService.sendRequest(baseAuthRequest, verb, responseTypeClass, new BackendService.Options.Builder().clientToken(true).app(this.app).build());
    }
}
