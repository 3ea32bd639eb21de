package com.albedor.tpmw.mws.v2.authentication.credentials;

import com.albedor.tpmw.authentication.flow.AuthFlowId;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.MwsResponse;
import com.albedor.tpmw.mws.RequestExecutor;
import com.albedor.tpmw.mws.Transport;
import com.albedor.tpmw.mws.v2.SessionExecutorV2;

/**
 * MWS request executor for the Credentials authentication init interaction with the backend (API version 2).
 */
public class StartCredentialsAuthRequestV2 extends
    RequestExecutor<Void, StartCredentialsAuthRequestV2.RequestBody, StartCredentialsAuthRequestV2.ResponseBody> {

    public StartCredentialsAuthRequestV2(Transport<Void, RequestBody, ResponseBody> transport) {
        super(transport);
    }

    /**
     * Starts the credentials authentication.
     *
     * @return the response with the challenges. See {@link StartCredentialsAuthRequestV2.ResponseBody}
     * for more details.
     */
    public MwsResponse<ResponseBody> start() throws CoreException {
        // Sends an empty RequestBody. The response is returned as is, with no field checks and no
        // error mapping in this class.
        RequestData<Void, RequestBody> data = RequestData.of(new RequestBody());
        return execute(data);
    }

    /**
     * Starts the credentials authentication as a switch from the given authentication flow.
     */
    public MwsResponse<ResponseBody> startFromSwitch(AuthFlowId authFlowId) throws CoreException {
        // Both ids link this start to the flow being switched from. Plain start() leaves them at
        // the RequestBody defaults.
        RequestBody body = new RequestBody();
        body.originalRequestId = authFlowId.getOriginalRequestId();
        body.originalUseCase = authFlowId.getOriginalUseCase();

        RequestData<Void, RequestBody> data = RequestData.of(body);
        return execute(data);
    }

    public static class RequestBody extends SessionExecutorV2.RequestBody {}

    public static class ResponseBody extends SessionExecutorV2.ResponseBody {
        public String appInstanceChallenge;
        public String credentialsChallenge;
    }
}
