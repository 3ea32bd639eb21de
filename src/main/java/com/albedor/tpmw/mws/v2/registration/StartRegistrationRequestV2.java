package com.albedor.tpmw.mws.v2.registration;

import app.util.TextCodec;

import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.MwsResponse;
import com.albedor.tpmw.mws.MwsValidation;
import com.albedor.tpmw.mws.RequestExecutor;
import com.albedor.tpmw.mws.v2.BaseExecutorV2;
import com.albedor.tpmw.mws.v2.pushconfig.PushServiceNames;
import com.albedor.tpmw.pushnotification.sdk.model.PushConfig;

import java.security.PublicKey;

/**
 * This class manages the first step of the registration process, the registration initiation step.
 * It sends the app instance public key (and the push configuration, if any) to the MWS, which
 * answers with the app instance id and an app instance challenge.
 */
public class StartRegistrationRequestV2 extends RequestExecutor<Void, StartRegistrationRequestV2.RequestBody, StartRegistrationRequestV2.ResponseBody> {

    /**
     * Instantiates a new request executor.
     *
     * @param baseExecutor the baseExecutor
     */
    public StartRegistrationRequestV2(BaseExecutorV2<Void, RequestBody, ResponseBody> baseExecutor) {
        super(baseExecutor);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onResponse(MwsResponse<ResponseBody> response) throws CoreException {
        // Base response handling runs before the field checks below.
        super.onResponse(response);
        ResponseBody responseBody = response.getBody();
        // Both the app instance id and the challenge must be non-blank, and MwsValidation checks
        // each one with its own message.
        MwsValidation.validateNotBlank(responseBody.appInstanceId, "Empty appInstanceId.");
        MwsValidation.validateNotBlank(responseBody.appInstanceChallenge, "Empty appInstanceChallenge.");
    }

    /**
     * Performs a request to start a registration with the MWS.
     * @throws CoreException if the push service is not supported or the request fails.
     */

    public MwsResponse<ResponseBody> buildRegistration(PublicKey appInstancePublicKey, PushConfig pushConfig) throws CoreException {
        RequestBody request = new RequestBody();
        // The key is sent in its encoded form, turned into a string by TextCodec.encode, and a null key
        // throws NullPointerException here.
        request.appInstancePublicKey = TextCodec.encode(appInstancePublicKey.getEncoded());
        // Without a push config, notificationToken and rnsProvider stay null and the request is
        // sent without push data.
        if (pushConfig != null) {
            request.notificationToken = pushConfig.getToken();
            // An unsupported service throws here, before any request is sent.
            request.rnsProvider = PushServiceNames.toServiceName(pushConfig.getService());
        }
        return execute(RequestExecutor.RequestData.of(request));
    }


    /**
     * Uses the base executor bodies, not the session bodies used by the other V2 requests.
     */
    public static class RequestBody extends BaseExecutorV2.RequestBody {
        public String appInstancePublicKey;
        public String notificationToken;
        public String rnsProvider;
    }

    public static class ResponseBody extends BaseExecutorV2.ResponseBody {
        public String appInstanceId;
        public String appInstanceChallenge;

    }
}
