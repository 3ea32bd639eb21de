/*
 * Fetches the data of one notification. getNotification puts the notification type and request id
 * into a RequestBody and sends it through the inherited execute. The response data stays a raw
 * JsonElement, so the caller decides how to read it for each notification type.
 */
package com.albedor.tpmw.mws.v2.notification;

import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.MwsResponse;
import com.albedor.tpmw.mws.RequestExecutor;
import com.albedor.tpmw.mws.Transport;
import com.albedor.tpmw.mws.v2.SessionExecutorV2;
import com.google.gson.JsonElement;

public class GetNotificationRequestV2 extends RequestExecutor<Void, GetNotificationRequestV2.RequestBody, GetNotificationRequestV2.ResponseBody> {

    /**
     * Instantiates a new request executor.
     *
     * @param transport the transport
     */
    public GetNotificationRequestV2(Transport<Void, RequestBody, ResponseBody> transport) {
        super(transport);
    }

    public MwsResponse<ResponseBody> getNotification(String notificationType, String notificationRequestId) throws CoreException {
        RequestBody request = new RequestBody();
        // Both values are copied as given. Nothing here checks them for null or blank before they
        // reach the transport.
        request.notificationType = notificationType;
        request.notificationRequestId = notificationRequestId;
        return execute(RequestExecutor.RequestData.of(request));
    }


    public static class RequestBody extends SessionExecutorV2.RequestBody {
        public String notificationType;
        public String notificationRequestId;
    }
    public static class ResponseBody extends SessionExecutorV2.ResponseBody {
        public JsonElement data;
    }
}
