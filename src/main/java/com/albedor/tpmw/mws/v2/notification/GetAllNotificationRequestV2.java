/*
 * Describes a request for notification data of several listed types, along with its response. The
 * response maps each key to a list of raw JsonElement values. No method here builds or sends the
 * body, so callers must use the inherited RequestExecutor API with the Transport from the
 * constructor.
 */
package com.albedor.tpmw.mws.v2.notification;

import com.albedor.tpmw.mws.RequestExecutor;
import com.albedor.tpmw.mws.Transport;
import com.albedor.tpmw.mws.v2.SessionExecutorV2;

import java.util.List;
import java.util.Map;
import com.google.gson.JsonElement;

public class GetAllNotificationRequestV2 extends RequestExecutor<Void, GetAllNotificationRequestV2.RequestBody, GetAllNotificationRequestV2.ResponseBody> {

    /**
     * Instantiates a new request executor.
     *
     * @param transport the transport
     */
    public GetAllNotificationRequestV2(Transport<Void, RequestBody, ResponseBody> transport) {
        super(transport);
    }


    public static class RequestBody extends SessionExecutorV2.RequestBody {
        public List<String> notificationTypes;
    }
    public static class ResponseBody extends SessionExecutorV2.ResponseBody {
        public Map<String, List<JsonElement>> data;
    }
}
