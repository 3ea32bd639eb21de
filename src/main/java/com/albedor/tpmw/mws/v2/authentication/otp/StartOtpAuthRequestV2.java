package com.albedor.tpmw.mws.v2.authentication.otp;

import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.MwsPreconditions;
import com.albedor.tpmw.mws.MwsResponse;
import com.albedor.tpmw.mws.Transport;
import com.albedor.tpmw.mws.v2.authentication.StartAuthStepRequestV2;

/**
 * Starts the one-time password authentication step of the given flow; the back end answers with the
 * challenges the finish request returns signed.
 */
public class StartOtpAuthRequestV2 extends StartAuthStepRequestV2<StartOtpAuthRequestV2.ResponseBody> {

    public StartOtpAuthRequestV2(Transport<Void, RequestBody, ResponseBody> transport) {
        super(transport);
    }

    @Override
    protected void onResponse(MwsResponse<ResponseBody> response) throws CoreException {
        super.onResponse(response);
        MwsPreconditions.requireNotNull(response.getBody().target, "target");
    }

    public static class ResponseBody extends StartAuthStepRequestV2.ResponseBody {
        public String target;
    }
}
