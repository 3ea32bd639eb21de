/*
 * Turns a caller's input into a request body and sends it through executeForResult, which gives
 * back the step's AuthStepResult. The start request id and the signed app instance challenge come
 * from the matching start step. The flow's original request id and use case come from the input's
 * AuthFlowId. Callers first get a builder from FinishDocumentSigningAuthInput.builder(), set the
 * four values and build, then pass the input to execute.
 */
package com.albedor.tpmw.mws.v2.authentication.documentsigning;

import com.albedor.tpmw.authentication.flow.AuthFlowId;
import com.albedor.tpmw.authentication.flow.AuthStepResult;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.Transport;
import com.albedor.tpmw.mws.v2.AuthenticationResultExecutorV2;
import com.albedor.tpmw.mws.v2.SessionExecutorV2;

import java.util.List;

/**
 * Finishes the document signing authentication step started with the input's start request id. The app
 * instance challenge of the start step goes back signed with the app instance key.
 */
public class FinishDocumentSigningAuthRequestV2 extends AuthenticationResultExecutorV2<Void, FinishDocumentSigningAuthRequestV2.RequestBody, FinishDocumentSigningAuthRequestV2.ResponseBody> {

    public FinishDocumentSigningAuthRequestV2(Transport<Void, RequestBody, ResponseBody> transport) {
        super(transport);
    }

    /**
     * A next step the back end asks for comes back in the result.
     */
    public AuthStepResult execute(FinishDocumentSigningAuthInput input) throws CoreException {
        RequestBody body = new RequestBody();
        // The start step's request id goes out under the name requestId, which ties this finish to
        // that start.
        body.requestId = input.getStartRequestId();
        body.signedAppInstanceChallenge = input.getSignedAppInstanceChallenge();
        // The list is placed in the body exactly as the input returns it; an empty list is sent as
        // empty.
        body.signedDocumentIds = input.getSignedDocumentIds();
        // getAuthFlowId is read twice, so a null flow id throws a NullPointerException here,
        // before any request is made.
        body.originalRequestId = input.getAuthFlowId().getOriginalRequestId();
        body.originalUseCase = input.getAuthFlowId().getOriginalUseCase();
        return executeForResult(RequestData.of(body));
    }

    /**
     * The parameters callers pass; built only through {@link #builder()}.
     */
    public abstract static class FinishDocumentSigningAuthInput {
        /**
         * Each call returns a new FinishDocumentSigningAuthInputImpl.BuilderImpl, so separate
         * callers never share builder state.
         */
        public static FinishDocumentSigningAuthInput.Builder builder() {
            return new FinishDocumentSigningAuthInputImpl.BuilderImpl();
        }

        public abstract AuthFlowId getAuthFlowId();

        public abstract String getSignedAppInstanceChallenge();

        public abstract String getStartRequestId();

        public abstract List<String> getSignedDocumentIds();

        public abstract static class Builder {
            public abstract FinishDocumentSigningAuthInput.Builder setAuthFlowId(AuthFlowId authFlowId);

            public abstract FinishDocumentSigningAuthInput.Builder setSignedAppInstanceChallenge(String signedAppInstanceChallenge);

            public abstract FinishDocumentSigningAuthInput.Builder setStartRequestId(String startRequestId);

            public abstract FinishDocumentSigningAuthInput.Builder setSignedDocumentIds(List<String> signedDocumentIds);

            public abstract FinishDocumentSigningAuthInput build();
        }
    }

    /**
     * The originalRequestId and originalUseCase fields filled in execute are inherited from
     * SessionExecutorV2.RequestBody.
     */
    public static class RequestBody extends SessionExecutorV2.RequestBody {
        public String requestId;
        public String signedAppInstanceChallenge;
        public List<String> signedDocumentIds;
    }

    public static class ResponseBody extends SessionExecutorV2.ResponseBody {
    }
}
