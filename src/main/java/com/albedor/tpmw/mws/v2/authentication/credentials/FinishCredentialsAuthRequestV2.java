package com.albedor.tpmw.mws.v2.authentication.credentials;

import com.albedor.tpmw.authentication.flow.AuthFlowId;
import com.albedor.tpmw.authentication.flow.AuthStepResult;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.Transport;
import com.albedor.tpmw.mws.v2.AuthenticationResultExecutorV2;
import com.albedor.tpmw.mws.v2.SessionExecutorV2;

/**
 * Finishes the credentials authentication step started with the input's start request id. The app
 * instance challenge of the start step goes back signed with the app instance key.
 */
public class FinishCredentialsAuthRequestV2 extends AuthenticationResultExecutorV2<Void, FinishCredentialsAuthRequestV2.RequestBody, FinishCredentialsAuthRequestV2.ResponseBody> {

    public FinishCredentialsAuthRequestV2(Transport<Void, RequestBody, ResponseBody> transport) {
        super(transport);
    }

    /**
     * A next step the back end asks for comes back in the result.
     */
    public AuthStepResult execute(Input input) throws CoreException {
        RequestBody body = new RequestBody();
        body.requestId = input.getStartRequestId();
        body.signedAppInstanceChallenge = input.getSignedAppInstanceChallenge();
        body.credentials = input.getCredentials();
        body.originalRequestId = input.getAuthFlowId().getOriginalRequestId();
        body.originalUseCase = input.getAuthFlowId().getOriginalUseCase();
        return executeForResult(RequestData.of(body));
    }

    /**
     * The parameters callers pass; built only through {@link #builder()}.
     */
    public abstract static class Input {
        public static Input.InputBuilder builder() {
            return new FinishCredentialsAuthInput.FinishCredentialsAuthInputBuilder();
        }

        public abstract AuthFlowId getAuthFlowId();

        public abstract String getSignedAppInstanceChallenge();

        public abstract String getStartRequestId();

        public abstract String getCredentials();

        public abstract static class InputBuilder {
            public abstract Input.InputBuilder setAuthFlowId(AuthFlowId authFlowId);

            public abstract Input.InputBuilder setSignedAppInstanceChallenge(String signedAppInstanceChallenge);

            public abstract Input.InputBuilder setStartRequestId(String startRequestId);

            public abstract Input.InputBuilder setCredentials(String credentials);

            public abstract Input build();
        }
    }

    public static class RequestBody extends SessionExecutorV2.RequestBody {
        public String requestId;
        public String signedAppInstanceChallenge;
        public String credentials;
    }

    public static class ResponseBody extends SessionExecutorV2.ResponseBody {
    }
}
