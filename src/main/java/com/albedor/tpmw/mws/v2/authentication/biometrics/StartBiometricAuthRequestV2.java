/*
 * Asks the MWS backend to start a biometric authentication and checks the challenges it returns.
 * start and startFromSwitch both send a RequestBody through the inherited execute. They differ
 * only in whether the original request id and use case are filled in, and both pass any
 * CoreException through BiometricErrorMapper.mapError. onResponse overrides the inherited hook to
 * check the response body.
 */
package com.albedor.tpmw.mws.v2.authentication.biometrics;

import com.albedor.tpmw.authentication.flow.AuthFlowId;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.MwsPreconditions;
import com.albedor.tpmw.mws.MwsResponse;
import com.albedor.tpmw.mws.RequestExecutor;
import com.albedor.tpmw.mws.Transport;
import com.albedor.tpmw.mws.v2.SessionExecutorV2;

/**
 * MWS request executor for the biometric authentication init interaction with the backend (API version 2).
 */
public class StartBiometricAuthRequestV2 extends
    RequestExecutor<Void, StartBiometricAuthRequestV2.RequestBody, StartBiometricAuthRequestV2.ResponseBody> {

    public StartBiometricAuthRequestV2(Transport<Void, RequestBody, ResponseBody> transport) {
        super(transport);
    }

    @Override
    protected void onResponse(final MwsResponse<ResponseBody> response) throws CoreException {
        // The base handling runs first; after it, each of the three fields is passed to
        // MwsPreconditions.requireNotNull under its own name.
        super.onResponse(response);

        ResponseBody body = response.getBody();

        MwsPreconditions.requireNotNull(body.requestId, "requestId");
        MwsPreconditions.requireNotNull(body.appInstanceChallenge, "appInstanceChallenge");
        MwsPreconditions.requireNotNull(body.biometricChallenge, "biometricChallenge");
    }

    /**
     * Starts the biometric authentication.
     */
    public MwsResponse<ResponseBody> start() throws CoreException {
        try {
            RequestData<Void, RequestBody> data = RequestData.of(new RequestBody());
            return execute(data);
        } catch (CoreException e) {
            // mapError turns codes 7351, 7352 and 7353 into the error saying biometrics are no
            // longer accepted and rethrows every other error unchanged.
            throw BiometricErrorMapper.mapError(e);
        }
    }

    /**
     * Starts the biometric authentication as a switch from the given authentication flow.
     */
    public MwsResponse<ResponseBody> startFromSwitch(AuthFlowId authFlowId) throws CoreException {
        try {
            RequestBody body = new RequestBody();
            // start() leaves these two fields unset; here they are copied from the flow being
            // switched away from.
            body.originalRequestId = authFlowId.getOriginalRequestId();
            body.originalUseCase = authFlowId.getOriginalUseCase();

            RequestData<Void, RequestBody> data = RequestData.of(body);
            return execute(data);
        } catch (CoreException e) {
            throw BiometricErrorMapper.mapError(e);
        }
    }

    public static class RequestBody extends SessionExecutorV2.RequestBody {}

    /**
     * Adds the two challenges to the fields of the shared V2 response body.
     */
    public static class ResponseBody extends SessionExecutorV2.ResponseBody {
        public String appInstanceChallenge;
        public String biometricChallenge;
    }
}
