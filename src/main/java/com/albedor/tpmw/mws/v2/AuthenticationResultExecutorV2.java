/*
 * Request executor for authentication calls that turns a back-end demand for a further
 * authentication step into a result value instead of an exception. A completed request yields a
 * success result, and its response is discarded. A CoreException whose MwsError names an auth step
 * yields a result carrying that step. Any other error is rethrown unchanged.
 */
package com.albedor.tpmw.mws.v2;

import com.albedor.tpmw.authentication.flow.AuthStepResult;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.MwsError;
import com.albedor.tpmw.mws.RequestExecutor;
import com.albedor.tpmw.mws.Transport;

public class AuthenticationResultExecutorV2<P,
        I extends SessionExecutorV2.RequestBody,
        O extends SessionExecutorV2.ResponseBody>
        extends RequestExecutor<P, I, O> {

    protected AuthenticationResultExecutorV2(Transport<P, I, O> delegate) {
        super(delegate);
    }

    public AuthStepResult executeForResult(RequestData<P, I> request) throws CoreException {
        try {
            execute(request);
            return AuthStepResult.success();
        } catch (CoreException e) {
            if (e.getError() instanceof MwsError) {
                MwsError error = (MwsError) e.getError();
                if (error.getAuthStep().isPresent()) {
                    return AuthStepResult.withNextStep(error.getAuthStep().get());
                } else {
                    throw e;
                }
            } else {
                throw e;
            }
        }
    }
}
