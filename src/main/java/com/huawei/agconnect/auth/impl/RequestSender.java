package com.huawei.agconnect.auth.impl;

import c.e.a.c_2;
import c.e.c.a.g_2;

import com.huawei.agconnect.auth.impl.BaseAuthRequest;
import com.huawei.agconnect.common.api.BackendService;

public class RequestSender {
    private c_2 app;

    public RequestSender(c_2 agConnectContext) {
        this.app = agConnectContext;
    }

    public <Response> g_2<Response> sendPost(BaseAuthRequest baseAuthRequest, Class<Response> cls) {
        return sendRequest(baseAuthRequest, 1, cls);
    }

    public <Response> g_2<Response> sendGet(BaseAuthRequest baseAuthRequest, Class<Response> cls) {
        return sendRequest(baseAuthRequest, 0, cls);
    }

    public <Response> g_2<Response> sendPut(BaseAuthRequest baseAuthRequest, Class<Response> cls) {
        return sendRequest(baseAuthRequest, 2, cls);
    }

    /**
     * Verb codes passed on: 0 for GET, 1 for POST, 2 for PUT. Every request asks for the client
     * token and uses the context given to the constructor.
     */
    private <Response> g_2<Response> sendRequest(BaseAuthRequest baseAuthRequest, int verb, Class<Response> responseTypeClass) {
        return BackendService.sendRequest(baseAuthRequest, verb, responseTypeClass, new BackendService.Options.Builder().clientToken(true).app(this.app).build());
    }
}
