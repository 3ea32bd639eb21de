package com.albedor.tpmw.mws.v2.authentication;

import com.albedor.tpmw.authentication.flow.AuthFlowId;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.MwsPreconditions;
import com.albedor.tpmw.mws.MwsResponse;
import com.albedor.tpmw.mws.RequestExecutor;
import com.albedor.tpmw.mws.Transport;
import com.albedor.tpmw.mws.v2.SessionExecutorV2;

/**
 * Starts an authentication step of the given flow; the back end answers with the request id and
 * the app instance challenge the finish request returns signed. Each step has its own subclass for
 * its own endpoint, whose answer adds and checks the step's own values.
 *
 * @param <O> the answer of the step
 */
public abstract class StartAuthStepRequestV2<O extends StartAuthStepRequestV2.ResponseBody>
        extends RequestExecutor<Void, StartAuthStepRequestV2.RequestBody, O> {

    protected StartAuthStepRequestV2(Transport<Void, RequestBody, O> transport) {
        super(transport);
    }

    @Override
    protected void onResponse(MwsResponse<O> response) throws CoreException {
        super.onResponse(response);
        O body = response.getBody();
        MwsPreconditions.requireNotNull(body.requestId, "requestId");
        MwsPreconditions.requireNotNull(body.appInstanceChallenge, "appInstanceChallenge");
    }

    public MwsResponse<O> execute(AuthFlowId authFlowId) throws CoreException {
        RequestBody body = new RequestBody();
        body.originalRequestId = authFlowId.getOriginalRequestId();
        body.originalUseCase = authFlowId.getOriginalUseCase();
        return execute(RequestData.of(body));
    }

    public static class RequestBody extends SessionExecutorV2.RequestBody {
    }

    public static class ResponseBody extends SessionExecutorV2.ResponseBody {
        public String appInstanceChallenge;
    }
}
