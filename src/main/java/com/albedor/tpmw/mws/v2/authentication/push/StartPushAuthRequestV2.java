/*
 * Starts a push authentication and checks the reply. After the inherited response handling runs,
 * it passes four response fields to StringChecks.requireNotNull, each with a label. The request
 * body adds nothing to the base body.
 */
package com.albedor.tpmw.mws.v2.authentication.push;

import app.util.StringChecks;

import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.MwsResponse;
import com.albedor.tpmw.mws.RequestExecutor;
import com.albedor.tpmw.mws.Transport;
import com.albedor.tpmw.mws.v2.SessionExecutorV2;

public class StartPushAuthRequestV2 extends RequestExecutor<
    Void, StartPushAuthRequestV2.RequestBody, StartPushAuthRequestV2.ResponseBody> {

    public StartPushAuthRequestV2(
        Transport<Void, StartPushAuthRequestV2.RequestBody,
            StartPushAuthRequestV2.ResponseBody> transport) {
        super(transport);
    }

    @Override protected void onResponse(MwsResponse<ResponseBody> response) throws CoreException {
        // The superclass handling runs first, so its checks apply before the field checks below.
        super.onResponse(response);
        ResponseBody body = response.getBody();

        // Each check is labelled with its field's name, except requestId, which is labelled
        // startRequestId.
        StringChecks.requireNotNull(body.requestId, "startRequestId");
        StringChecks.requireNotNull(body.appInstanceChallenge, "appInstanceChallenge");
        StringChecks.requireNotNull(body.pushId, "pushId");
        StringChecks.requireNotNull(body.verificationCode, "verificationCode");
    }

    public static class RequestBody extends SessionExecutorV2.RequestBody {
    }

    public static class ResponseBody extends SessionExecutorV2.ResponseBody {

        public String appInstanceChallenge;

        public String pushId;

        public String verificationCode;
    }
}
