package com.albedor.tpmw.mws.v2.p2p;

import com.google.gson.JsonElement;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.MwsResponse;
import com.albedor.tpmw.mws.RequestExecutor;
import com.albedor.tpmw.mws.Transport;
import com.albedor.tpmw.mws.v2.SessionExecutorV2;

/**
 * Asks whether a payee can receive peer-to-peer payments.
 */
public class PeerToPeerReachabilityCheckRequestV2 extends RequestExecutor<Void, PeerToPeerReachabilityCheckRequestV2.RequestBody, PeerToPeerReachabilityCheckRequestV2.ResponseBody> {

    public PeerToPeerReachabilityCheckRequestV2(Transport<Void, RequestBody, ResponseBody> transport) {
        super(transport);
    }

    public MwsResponse<ResponseBody> send(JsonElement data) throws CoreException {
        RequestBody body = new RequestBody();
        body.data = data;
        return execute(RequestData.of(body));
    }

    public static class RequestBody extends SessionExecutorV2.RequestBody {
        public JsonElement data;
    }

    public static class ResponseBody extends SessionExecutorV2.ResponseBody {
        public JsonElement data;
    }
}
