/*
 * Turns a caller's input into a request body and sends it through executeForResult, which gives
 * back the step's AuthStepResult. The start request id and the signed app instance challenge come
 * from the start step. The selected option is sent as a plain string, although the start selection
 * answer lists the options as JSON objects. The input's accessors have no get prefix. Callers
 * build it through FinishSelectionInput.builder() and then call execute.
 */
package com.albedor.tpmw.mws.v2.authentication.selection;

import com.albedor.tpmw.authentication.flow.AuthFlowId;
import com.albedor.tpmw.authentication.flow.AuthStepResult;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.Transport;
import com.albedor.tpmw.mws.v2.AuthenticationResultExecutorV2;
import com.albedor.tpmw.mws.v2.SessionExecutorV2;

/**
 * Finishes the selection authentication step started with the input's start request id. The app
 * instance challenge of the start step goes back signed with the app instance key.
 */
public class FinishSelectionAuthRequestV2 extends AuthenticationResultExecutorV2<Void, FinishSelectionAuthRequestV2.RequestBody, FinishSelectionAuthRequestV2.ResponseBody> {

    public FinishSelectionAuthRequestV2(Transport<Void, RequestBody, ResponseBody> transport) {
        super(transport);
    }

    /**
     * A next step the back end asks for comes back in the result.
     */
    public AuthStepResult execute(FinishSelectionInput input) throws CoreException {
        RequestBody body = new RequestBody();
        // The start step's request id goes out under the name requestId.
        body.requestId = input.startRequestId();
        body.signedAppInstanceChallenge = input.signedAppInstanceChallenge();
        body.selectedOption = input.selectedOption();
        // authFlowId() is read twice, so a null flow id throws a NullPointerException before any
        // request is sent.
        body.originalRequestId = input.authFlowId().getOriginalRequestId();
        body.originalUseCase = input.authFlowId().getOriginalUseCase();
        return executeForResult(RequestData.of(body));
    }

    /**
     * The parameters callers pass; built only through {@link #builder()}.
     */
    public abstract static class FinishSelectionInput {
        /**
         * Each call returns a new FinishSelectionInputImpl.FinishSelectionInputBuilder, so
         * builders are never shared.
         */
        public static FinishSelectionInput.Builder builder() {
            return new FinishSelectionInputImpl.FinishSelectionInputBuilder();
        }

        public abstract AuthFlowId authFlowId();

        public abstract String signedAppInstanceChallenge();

        public abstract String startRequestId();

        public abstract String selectedOption();

        public abstract static class Builder {
            public abstract FinishSelectionInput.Builder setAuthFlowId(AuthFlowId authFlowId);

            public abstract FinishSelectionInput.Builder setSignedAppInstanceChallenge(String signedAppInstanceChallenge);

            public abstract FinishSelectionInput.Builder setStartRequestId(String startRequestId);

            public abstract FinishSelectionInput.Builder setSelectedOption(String selectedOption);

            public abstract FinishSelectionInput build();
        }
    }

    public static class RequestBody extends SessionExecutorV2.RequestBody {
        public String requestId;
        public String signedAppInstanceChallenge;
        /**
         * One string only, so this body cannot carry more than one choice.
         */
        public String selectedOption;
    }

    public static class ResponseBody extends SessionExecutorV2.ResponseBody {
    }
}
