package com.albedor.tpmw.mws.v2.registration;

import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.MwsResponse;
import com.albedor.tpmw.mws.RequestExecutor;
import com.albedor.tpmw.mws.v2.BaseExecutorV2;

/**
 * The second step of the registration: the app instance challenge of the start step, signed with
 * the app instance key, proves that this app holds the key it registered.
 */
public class FinishRegistrationRequestV2 extends RequestExecutor<Void, FinishRegistrationRequestV2.RequestBody, FinishRegistrationRequestV2.ResponseBody> {

    /**
     * Uses the base executor only, like the start request, since no app instance exists yet.
     */
    public FinishRegistrationRequestV2(BaseExecutorV2<Void, RequestBody, ResponseBody> baseExecutor) {
        super(baseExecutor);
    }

    /**
     * Finishes the registration started with the given request id.
     */
    public MwsResponse<ResponseBody> send(String requestId, String appInstanceId, String signedAppInstanceChallenge)
        throws CoreException {
        RequestBody body = new RequestBody();
        body.requestId = requestId;
        body.appInstanceId = appInstanceId;
        body.signedAppInstanceChallenge = signedAppInstanceChallenge;
        return execute(RequestData.of(body));
    }

    public static class RequestBody extends BaseExecutorV2.RequestBody {
        public String requestId;
        public String appInstanceId;
        public String signedAppInstanceChallenge;
    }

    public static class ResponseBody extends BaseExecutorV2.ResponseBody {
    }
}
