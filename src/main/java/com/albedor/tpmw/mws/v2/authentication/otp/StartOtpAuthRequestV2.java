package com.albedor.tpmw.mws.v2.authentication.otp;

import com.albedor.tpmw.authentication.flow.AuthFlowId;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.MwsPreconditions;
import com.albedor.tpmw.mws.MwsResponse;
import com.albedor.tpmw.mws.RequestExecutor;
import com.albedor.tpmw.mws.Transport;
import com.albedor.tpmw.mws.v2.SessionExecutorV2;

/**
 * Starts the one-time password authentication step of the given flow; the back end answers with the
 * challenges the finish request returns signed.
 */
public class StartOtpAuthRequestV2 extends RequestExecutor<Void, StartOtpAuthRequestV2.RequestBody, StartOtpAuthRequestV2.ResponseBody> {

    public StartOtpAuthRequestV2(Transport<Void, RequestBody, ResponseBody> transport) {
        super(transport);
    }

    @Override
    protected void onResponse(MwsResponse<ResponseBody> response) throws CoreException {
        super.onResponse(response);
        ResponseBody body = response.getBody();
        MwsPreconditions.requireNotNull(body.requestId, "requestId");
        MwsPreconditions.requireNotNull(body.appInstanceChallenge, "appInstanceChallenge");
        MwsPreconditions.requireNotNull(body.target, "target");
    }

    public MwsResponse<ResponseBody> execute(AuthFlowId authFlowId) throws CoreException {
        RequestBody body = new RequestBody();
        body.originalRequestId = authFlowId.getOriginalRequestId();
        body.originalUseCase = authFlowId.getOriginalUseCase();
        return execute(RequestData.of(body));
    }

    public static class RequestBody extends SessionExecutorV2.RequestBody {
    }

    public static class ResponseBody extends SessionExecutorV2.ResponseBody {
        public String appInstanceChallenge;
        public String target;
    }
}
