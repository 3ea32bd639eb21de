package com.albedor.tpmw.mws.v2.pushconfig;

import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.MwsResponse;
import com.albedor.tpmw.mws.RequestExecutor;
import com.albedor.tpmw.mws.Transport;
import com.albedor.tpmw.mws.v2.SessionExecutorV2;
import com.albedor.tpmw.pushnotification.sdk.model.PushConfig;

/**
 * Sends the push token and its service to the back end, in the same fields as the registration.
 */
public class UpdatePushConfigRequestV2 extends RequestExecutor<Void, UpdatePushConfigRequestV2.RequestBody, UpdatePushConfigRequestV2.ResponseBody> {

    public UpdatePushConfigRequestV2(Transport<Void, RequestBody, ResponseBody> transport) {
        super(transport);
    }

    /**
     * An unsupported service throws before anything is sent.
     */
    public MwsResponse<ResponseBody> send(PushConfig pushConfig) throws CoreException {
        RequestBody body = new RequestBody();
        body.notificationToken = pushConfig.getToken();
        body.rnsProvider = PushServiceNames.toServiceName(pushConfig.getService());
        return execute(RequestData.of(body));
    }

    public static class RequestBody extends SessionExecutorV2.RequestBody {
        public String notificationToken;
        public String rnsProvider;
    }

    public static class ResponseBody extends SessionExecutorV2.ResponseBody {
    }
}
