/*
 * Sends an empty session body through the inherited execute and hands back the raw response.
 * Unlike the authentication steps, it carries no flow ids and makes no check of the answer.
 */
package com.albedor.tpmw.mws.v2.authentication;

import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.MwsResponse;
import com.albedor.tpmw.mws.RequestExecutor;
import com.albedor.tpmw.mws.Transport;
import com.albedor.tpmw.mws.v2.SessionExecutorV2;

/**
 * Ends the current session at the back end.
 */
public class LogoutRequestV2 extends RequestExecutor<Void, LogoutRequestV2.RequestBody, LogoutRequestV2.ResponseBody> {

    public LogoutRequestV2(Transport<Void, RequestBody, ResponseBody> transport) {
        super(transport);
    }

    /**
     * Each call builds a fresh empty body, so nothing from an earlier call is sent again.
     */
    public MwsResponse<ResponseBody> send() throws CoreException {
        return execute(RequestData.of(new RequestBody()));
    }

    public static class RequestBody extends SessionExecutorV2.RequestBody {
    }

    public static class ResponseBody extends SessionExecutorV2.ResponseBody {
    }
}
