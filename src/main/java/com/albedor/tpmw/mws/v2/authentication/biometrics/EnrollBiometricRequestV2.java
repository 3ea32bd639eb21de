package com.albedor.tpmw.mws.v2.authentication.biometrics;

import com.albedor.tpmw.authentication.flow.AuthFlowId;
import com.albedor.tpmw.authentication.flow.AuthStepResult;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.Transport;
import com.albedor.tpmw.mws.v2.AuthenticationResultExecutorV2;
import com.albedor.tpmw.mws.v2.SessionExecutorV2;

/**
 * Enrolls the biometric public key with the back end, as a step of the given authentication flow.
 */
public class EnrollBiometricRequestV2 extends AuthenticationResultExecutorV2<Void, EnrollBiometricRequestV2.RequestBody, EnrollBiometricRequestV2.ResponseBody> {

    public EnrollBiometricRequestV2(Transport<Void, RequestBody, ResponseBody> transport) {
        super(transport);
    }

    /**
     * A next step the back end asks for comes back in the result.
     */
    public AuthStepResult execute(String encodedPublicKey, AuthFlowId authFlowId) throws CoreException {
        RequestBody body = new RequestBody();
        body.publicKey = encodedPublicKey;
        body.originalRequestId = authFlowId.getOriginalRequestId();
        body.originalUseCase = authFlowId.getOriginalUseCase();
        return executeForResult(RequestData.of(body));
    }

    public static class RequestBody extends SessionExecutorV2.RequestBody {
        public String publicKey;
    }

    public static class ResponseBody extends SessionExecutorV2.ResponseBody {
    }
}
