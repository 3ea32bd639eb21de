package com.albedor.tpmw.mws.v2.authentication.lockscreen;

import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.MwsPreconditions;
import com.albedor.tpmw.mws.MwsResponse;
import com.albedor.tpmw.mws.Transport;
import com.albedor.tpmw.mws.v2.authentication.StartAuthStepRequestV2;

/**
 * Starts the lock screen authentication step of the given flow; the back end answers with the
 * challenges the finish request returns signed.
 */
public class StartLockscreenAuthRequestV2 extends StartAuthStepRequestV2<StartLockscreenAuthRequestV2.ResponseBody> {

    public StartLockscreenAuthRequestV2(Transport<Void, RequestBody, ResponseBody> transport) {
        super(transport);
    }

    @Override
    protected void onResponse(MwsResponse<ResponseBody> response) throws CoreException {
        super.onResponse(response);
        MwsPreconditions.requireNotNull(response.getBody().lockscreenChallenge, "lockscreenChallenge");
    }

    public static class ResponseBody extends StartAuthStepRequestV2.ResponseBody {
        public String lockscreenChallenge;
    }
}
