/*
 * Starts an identifiers authentication by sending a session request body through the Transport
 * given to the base RequestExecutor. There are two entry points: a fresh start, and a start linked
 * to an existing flow. The response adds appInstanceChallenge to the inherited session fields.
 */
package com.albedor.tpmw.mws.v2.authentication.identifiers;

import com.albedor.tpmw.authentication.flow.AuthFlowId;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.RequestExecutor;
import com.albedor.tpmw.mws.MwsResponse;
import com.albedor.tpmw.mws.Transport;
import com.albedor.tpmw.mws.v2.SessionExecutorV2;

public class StartIdentifiersAuthRequestV2 extends
        RequestExecutor<Void, StartIdentifiersAuthRequestV2.RequestBody, StartIdentifiersAuthRequestV2.ResponseBody> {

    /**
     * Takes a plain Transport, not an AuthenticationRetryExecutorV2 as the check request does.
     */
    public StartIdentifiersAuthRequestV2(Transport<Void, RequestBody, ResponseBody> transport) {
        super(transport);
    }

    public MwsResponse<ResponseBody> execute() throws CoreException {
        // Sets neither originalRequestId nor originalUseCase on the body, so this start carries no
        // link to an earlier flow.
        return execute(RequestData.of(new RequestBody()));
    }

    /**
     * Ties this start to an earlier flow by copying the original request id and use case from
     * authFlowId, which must not be null.
     */
    public MwsResponse<ResponseBody> execute(AuthFlowId authFlowId) throws CoreException {
        RequestBody requestBody = new RequestBody();
        // If authFlowId is null, this line throws NullPointerException before any request is built
        // or sent.
        requestBody.originalRequestId = authFlowId.getOriginalRequestId();
        requestBody.originalUseCase = authFlowId.getOriginalUseCase();
        return execute(RequestData.of(requestBody));
    }

    public static class RequestBody extends SessionExecutorV2.RequestBody {
    }

    public static class ResponseBody extends SessionExecutorV2.ResponseBody {
        /**
         * This is the only field the response adds beyond the inherited session fields.
         */
        public String appInstanceChallenge;
    }
}
