package com.albedor.tpmw.mws.v2.refreshsession;

import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.MwsPreconditions;
import com.albedor.tpmw.mws.MwsResponse;
import com.albedor.tpmw.mws.RequestExecutor;
import com.albedor.tpmw.mws.Transport;
import com.albedor.tpmw.mws.v2.AppInstanceExecutorV2;

/**
 * Asks for a new session: the back end answers with an app instance challenge that the finish
 * request returns signed.
 */
public class StartRefreshSessionRequestV2 extends RequestExecutor<Void, StartRefreshSessionRequestV2.RequestBody, StartRefreshSessionRequestV2.ResponseBody> {

    public StartRefreshSessionRequestV2(Transport<Void, RequestBody, ResponseBody> transport) {
        super(transport);
    }

    @Override
    protected void onResponse(MwsResponse<ResponseBody> response) throws CoreException {
        super.onResponse(response);
        MwsPreconditions.requireNotNull(response.getBody().requestId, "requestId");
        MwsPreconditions.requireNotNull(response.getBody().appInstanceChallenge, "appInstanceChallenge");
    }

    public MwsResponse<ResponseBody> send() throws CoreException {
        return execute(RequestData.of(new RequestBody()));
    }

    /**
     * App-instance bodies, since the session is what this request creates.
     */
    public static class RequestBody extends AppInstanceExecutorV2.RequestBody {
    }

    public static class ResponseBody extends AppInstanceExecutorV2.ResponseBody {
        public String appInstanceChallenge;
    }
}
