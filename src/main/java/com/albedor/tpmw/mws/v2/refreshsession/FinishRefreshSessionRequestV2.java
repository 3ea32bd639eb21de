/*
 * Puts the caller's request id and signed challenge into an app-instance request body, sends it
 * through the inherited execute and returns the parsed response. The new session id is read from
 * mwsSessionId.
 */
package com.albedor.tpmw.mws.v2.refreshsession;

import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.MwsResponse;
import com.albedor.tpmw.mws.RequestExecutor;
import com.albedor.tpmw.mws.Transport;
import com.albedor.tpmw.mws.v2.AppInstanceExecutorV2;

/**
 * Returns the signed app instance challenge of the start request and receives the new session id.
 * SessionManager checks that the id is not blank.
 */
public class FinishRefreshSessionRequestV2 extends RequestExecutor<Void, FinishRefreshSessionRequestV2.RequestBody, FinishRefreshSessionRequestV2.ResponseBody> {

    public FinishRefreshSessionRequestV2(Transport<Void, RequestBody, ResponseBody> transport) {
        super(transport);
    }

    /**
     * The request id and the challenge being signed both come from the start request's response,
     * so this call must follow a successful start.
     */
    public MwsResponse<ResponseBody> send(String requestId, String signedAppInstanceChallenge) throws CoreException {
        RequestBody body = new RequestBody();
        body.requestId = requestId;
        body.signedAppInstanceChallenge = signedAppInstanceChallenge;
        return execute(RequestData.of(body));
    }

    public static class RequestBody extends AppInstanceExecutorV2.RequestBody {
        public String requestId;
        public String signedAppInstanceChallenge;
    }

    public static class ResponseBody extends AppInstanceExecutorV2.ResponseBody {
        /**
         * Left as received; this class adds no check on it after the response arrives.
         */
        public String mwsSessionId;
    }
}
