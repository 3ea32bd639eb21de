/*
 * Turns a caller's input into a request body and sends it through executeForResult, which gives
 * back the step's AuthStepResult. The start request id and the signed app instance challenge come
 * from the matching start step. The identifiers map goes out as given, and the flow's original ids
 * come from the AuthFlowId. Callers build the input through FinishIdentifiersAuthInput.builder(),
 * setting every value before build, and then call execute.
 */
package com.albedor.tpmw.mws.v2.authentication.identifiers;

import com.albedor.tpmw.authentication.flow.AuthFlowId;
import com.albedor.tpmw.authentication.flow.AuthStepResult;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.Transport;
import com.albedor.tpmw.mws.v2.AuthenticationResultExecutorV2;
import com.albedor.tpmw.mws.v2.SessionExecutorV2;

import java.util.Map;

/**
 * Finishes the identifiers authentication step started with the input's start request id. The app
 * instance challenge of the start step goes back signed with the app instance key.
 */
public class FinishIdentifiersAuthRequestV2 extends AuthenticationResultExecutorV2<Void, FinishIdentifiersAuthRequestV2.RequestBody, FinishIdentifiersAuthRequestV2.ResponseBody> {

    public FinishIdentifiersAuthRequestV2(Transport<Void, RequestBody, ResponseBody> transport) {
        super(transport);
    }

    /**
     * A next step the back end asks for comes back in the result.
     */
    public AuthStepResult execute(FinishIdentifiersAuthInput input) throws CoreException {
        RequestBody body = new RequestBody();
        // The start step's request id goes out as requestId; a finish sent with another step's id
        // belongs to a different start.
        body.requestId = input.getStartRequestId();
        body.signedAppInstanceChallenge = input.getSignedAppInstanceChallenge();
        // The map is placed in the body exactly as the input returns it, keys and values
        // unchanged.
        body.identifiers = input.getIdentifiers();
        // getAuthFlowId is read twice, so a null flow id throws a NullPointerException here,
        // before anything is sent.
        body.originalRequestId = input.getAuthFlowId().getOriginalRequestId();
        body.originalUseCase = input.getAuthFlowId().getOriginalUseCase();
        return executeForResult(RequestData.of(body));
    }

    /**
     * The parameters callers pass; built only through {@link #builder()}.
     */
    public abstract static class FinishIdentifiersAuthInput {
        /**
         * Each call returns a new FinishIdentifiersAuthInputImpl.BuilderImpl, so builders are
         * never shared.
         */
        public static FinishIdentifiersAuthInput.Builder builder() {
            return new FinishIdentifiersAuthInputImpl.BuilderImpl();
        }

        public abstract AuthFlowId getAuthFlowId();

        public abstract String getSignedAppInstanceChallenge();

        public abstract String getStartRequestId();

        public abstract Map<String, String> getIdentifiers();

        public abstract static class Builder {
            public abstract FinishIdentifiersAuthInput.Builder setAuthFlowId(AuthFlowId authFlowId);

            public abstract FinishIdentifiersAuthInput.Builder setSignedAppInstanceChallenge(String signedAppInstanceChallenge);

            public abstract FinishIdentifiersAuthInput.Builder setStartRequestId(String startRequestId);

            public abstract FinishIdentifiersAuthInput.Builder setIdentifiers(Map<String, String> identifiers);

            public abstract FinishIdentifiersAuthInput build();
        }
    }

    /**
     * originalRequestId and originalUseCase come from SessionExecutorV2.RequestBody.
     */
    public static class RequestBody extends SessionExecutorV2.RequestBody {
        public String requestId;
        public String signedAppInstanceChallenge;
        public Map<String, String> identifiers;
    }

    public static class ResponseBody extends SessionExecutorV2.ResponseBody {
    }
}
