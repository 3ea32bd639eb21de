package com.albedor.tpmw.mws.v2.authentication.switchauth;

import com.albedor.tpmw.authentication.flow.AuthFlowId;
import com.albedor.tpmw.authentication.flow.AuthStep;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.MwsError;
import com.albedor.tpmw.mws.RequestExecutor;
import com.albedor.tpmw.mws.Transport;
import com.albedor.tpmw.mws.v2.SessionExecutorV2;

/**
 * MWS request executor for the switch authentication interaction with the backend.
 */
public class SwitchAuthExecutor extends RequestExecutor<Void, SessionExecutorV2.RequestBody, SessionExecutorV2.ResponseBody> {
    /**
     * Creates an instance of auth execution with the given transport.
     */
    public SwitchAuthExecutor(Transport<Void, SessionExecutorV2.RequestBody, SessionExecutorV2.ResponseBody> transport) {
        super(transport);
    }

    /**
     * Returns a new remote instruction to continue the authentication flow, extracted from the backend error.
     *
     * @param input Data required to get the remote instruction from the backend.
     * @return The next remote instruction received from the backend as part of an error.
     * @throws CoreException When the server raised an unexpected error or the response is invalid.
     */
    public AuthStep switchAuthStep(SwitchAuthExecutor.SwitchAuthInput input) throws CoreException {
        final SessionExecutorV2.RequestBody body = new SessionExecutorV2.RequestBody();
        // Both values are copied from the flow being switched away from.
        body.originalRequestId = input.getAuthFlowId().getOriginalRequestId();
        body.originalUseCase = input.getAuthFlowId().getOriginalUseCase();

        try {
            RequestData<Void, SessionExecutorV2.RequestBody> data = RequestData.of(body);
            // A successful reply is not the expected outcome, because the next step arrives only
            // as an error.
            execute(data);

            // The next auth step is expected as part of an error, not in a successful response.
            throw CoreException.forError(MwsError.createUnavailableError())
                .withMessage("Requested switch to an alternative auth step remotely, but the backend didn't provided any.")
                .build();
        } catch (CoreException e) {
            // Errors other than MwsError propagate unchanged. The exception thrown just above is
            // also caught here, so it too is rethrown unless it carries an auth step.
            if (!(e.getError() instanceof MwsError)) { throw e; }

            final MwsError mwsError = (MwsError) e.getError();
            // An MwsError without an auth step is rethrown as is, keeping the server's code and
            // message.
            if (mwsError.getAuthStep().isPresent()) {
                return mwsError.getAuthStep().get();
            } else {
                throw e; // re-throw
            }
        }
    }

    /**
     * Input with the data required to execute the switch from the backend + extract the remote instruction.
     *
     * @see SwitchAuthExecutor#switchAuthStep
     */
    public abstract static class SwitchAuthInput {
        public abstract AuthFlowId getAuthFlowId();

        /**
         * Returns a fresh builder on each call. Its build() fails unless setAuthFlowId was called.
         */
        public static SwitchAuthInputBuilder builder() {
            return new SwitchAuthInputImpl.SwitchAuthInputImplBuilder();
        }

        public abstract static class SwitchAuthInputBuilder {
            public abstract SwitchAuthInputBuilder setAuthFlowId(AuthFlowId o);

            public abstract SwitchAuthInput build();
        }
    }
}
