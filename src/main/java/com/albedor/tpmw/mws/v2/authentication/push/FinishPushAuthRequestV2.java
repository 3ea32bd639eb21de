/*
 * Defines the request and response bodies for finishing a push authentication. It adds no methods,
 * so sending and result handling come entirely from the inherited AuthenticationResultExecutorV2.
 */
package com.albedor.tpmw.mws.v2.authentication.push;

import com.albedor.tpmw.mws.Transport;
import com.albedor.tpmw.mws.v2.AuthenticationResultExecutorV2;
import com.albedor.tpmw.mws.v2.SessionExecutorV2;

public class FinishPushAuthRequestV2 extends AuthenticationResultExecutorV2<
    Void, FinishPushAuthRequestV2.RequestBody, FinishPushAuthRequestV2.ResponseBody> {

    public FinishPushAuthRequestV2(
        Transport<Void, RequestBody, ResponseBody> transport
    ) {
        super(transport);
    }

    /**
     * Callers set these public fields directly, because nothing in this class builds the body.
     */
    public static class RequestBody extends SessionExecutorV2.RequestBody {

        public String pushId;

        public String requestId;

        public String signedAppInstanceChallenge;
    }

    public static class ResponseBody extends SessionExecutorV2.ResponseBody {
    }
}
