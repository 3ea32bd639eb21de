package com.albedor.tpmw.mws.v2.authentication.device;

import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.MwsPreconditions;
import com.albedor.tpmw.mws.MwsResponse;
import com.albedor.tpmw.mws.Transport;
import com.albedor.tpmw.mws.v2.authentication.StartAuthStepRequestV2;

/**
 * Starts the device authentication step of the given flow; the back end answers with the
 * challenges the finish request returns signed.
 */
public class StartDeviceAuthRequestV2 extends StartAuthStepRequestV2<StartDeviceAuthRequestV2.ResponseBody> {

    public StartDeviceAuthRequestV2(Transport<Void, RequestBody, ResponseBody> transport) {
        super(transport);
    }

    @Override
    protected void onResponse(MwsResponse<ResponseBody> response) throws CoreException {
        super.onResponse(response);
        MwsPreconditions.requireNotNull(response.getBody().deviceChallenge, "deviceChallenge");
    }

    public static class ResponseBody extends StartAuthStepRequestV2.ResponseBody {
        public String deviceChallenge;
    }
}
