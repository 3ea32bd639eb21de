package com.albedor.tpmw.mws.v2;

import com.google.gson.JsonElement;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.MwsResponse;
import com.albedor.tpmw.mws.RequestExecutor;
import com.albedor.tpmw.mws.Transport;

/**
 * Sends its data as it is and hands back the data of the answer. Each request has its own
 * subclass for its own endpoint; the bodies are the same.
 */
public abstract class JsonDataRequestV2 extends RequestExecutor<Void, JsonDataRequestV2.RequestBody, JsonDataRequestV2.ResponseBody> {

    protected JsonDataRequestV2(Transport<Void, RequestBody, ResponseBody> transport) {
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
