package com.albedor.tpmw.mws.v2.authentication;

import com.albedor.tpmw.authentication.flow.AuthFlowId;
import com.albedor.tpmw.authentication.flow.AuthStepResult;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.Transport;
import com.albedor.tpmw.mws.v2.AuthenticationResultExecutorV2;
import com.albedor.tpmw.mws.v2.SessionExecutorV2;

/**
 * Enrolls a public key with the back end, as a step of the given authentication flow. Each key
 * kind has its own subclass for its own endpoint; the bodies are the same.
 */
public abstract class EnrollPublicKeyRequestV2 extends AuthenticationResultExecutorV2<Void, EnrollPublicKeyRequestV2.RequestBody, EnrollPublicKeyRequestV2.ResponseBody> {

    protected EnrollPublicKeyRequestV2(Transport<Void, RequestBody, ResponseBody> transport) {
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
