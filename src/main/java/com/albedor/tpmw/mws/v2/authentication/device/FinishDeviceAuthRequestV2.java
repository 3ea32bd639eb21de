package com.albedor.tpmw.mws.v2.authentication.device;

import com.albedor.tpmw.authentication.flow.AuthFlowId;
import com.albedor.tpmw.authentication.flow.AuthStepResult;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.Transport;
import com.albedor.tpmw.mws.v2.AuthenticationResultExecutorV2;
import com.albedor.tpmw.mws.v2.SessionExecutorV2;

/**
 * Finishes the device authentication step with both challenges of the start step signed: the
 * app instance challenge with the app instance key, the device challenge with the enrolled key.
 */
public class FinishDeviceAuthRequestV2 extends AuthenticationResultExecutorV2<Void, FinishDeviceAuthRequestV2.RequestBody, FinishDeviceAuthRequestV2.ResponseBody> {

    public FinishDeviceAuthRequestV2(Transport<Void, RequestBody, ResponseBody> transport) {
        super(transport);
    }

    /**
     * A next step the back end asks for comes back in the result.
     */
    public AuthStepResult execute(String requestId, String signedAppInstanceChallenge, String signedDeviceChallenge,
        AuthFlowId authFlowId) throws CoreException {
        RequestBody body = new RequestBody();
        body.requestId = requestId;
        body.signedAppInstanceChallenge = signedAppInstanceChallenge;
        body.signedDeviceChallenge = signedDeviceChallenge;
        body.originalRequestId = authFlowId.getOriginalRequestId();
        body.originalUseCase = authFlowId.getOriginalUseCase();
        return executeForResult(RequestData.of(body));
    }

    public static class RequestBody extends SessionExecutorV2.RequestBody {
        public String requestId;
        public String signedAppInstanceChallenge;
        public String signedDeviceChallenge;
    }

    public static class ResponseBody extends SessionExecutorV2.ResponseBody {
    }
}
