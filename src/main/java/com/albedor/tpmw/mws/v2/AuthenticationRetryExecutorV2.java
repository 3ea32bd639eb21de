/*
 * Transport decorator for requests that fail because the back end asks for another authentication
 * step. It lets an AuthStepHandler deal with that step and then resends the same request object.
 * Errors that are not MwsError, or that carry no auth step, are rethrown unchanged.
 */
package com.albedor.tpmw.mws.v2;

import com.google.common.base.Optional;
import com.albedor.tpmw.authentication.flow.AuthFlowId;
import com.albedor.tpmw.authentication.flow.AuthStep;
import com.albedor.tpmw.authentication.flow.AuthStepHandler;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.DelegatingTransport;
import com.albedor.tpmw.mws.MwsError;
import com.albedor.tpmw.mws.MwsResponse;
import com.albedor.tpmw.mws.RequestExecutor;
import com.albedor.tpmw.mws.Transport;

public class AuthenticationRetryExecutorV2<P,
        I extends SessionExecutorV2.RequestBody,
        O extends SessionExecutorV2.ResponseBody>
        extends DelegatingTransport<P, I, O> {

    private final AuthStepHandler authenticationStore;

    public AuthenticationRetryExecutorV2(Transport<P, I, O> delegate, AuthStepHandler authenticationStore) {
        super(delegate);
        this.authenticationStore = authenticationStore;
    }

    private void applyOriginalRequest(RequestExecutor.RequestData<P, I> request, AuthStep nextStep) throws CoreException {
        // When the handler returns a flow id, its original request id and use case are written
        // into the request body so the resent request refers to that flow. With no flow id, the
        // body is resent as it is, and an exception from the handler ends the attempt.
        final Optional<AuthFlowId> authFlowId = authenticationStore.handle(nextStep);
        if (authFlowId.isPresent()) {
            request.getBody().originalRequestId = authFlowId.get().getOriginalRequestId();
            request.getBody().originalUseCase = authFlowId.get().getOriginalUseCase();
        }
    }

    @Override
    public MwsResponse<O> send(RequestExecutor.RequestData<P, I> request) throws CoreException {
        try {
            return super.send(request);
        } catch (CoreException e) {
            if (e.getError() instanceof MwsError) {
                MwsError error = (MwsError) e.getError();
                if (error.getAuthStep().isPresent()) {
                    applyOriginalRequest(request, error.getAuthStep().get());
                    // The retry goes through this same method, so each further auth-step failure
                    // starts another round.
                    return send(request);
                } else {
                    throw e;
                }
            } else {
                throw e;
            }
        }
    }
}
