/*
 * Gives callers outside the package an OtpService, because DefaultOtpService is package-private.
 */
package com.albedor.tpmw.authentication.otp;

import com.albedor.tpmw.core.appinstance.AppInstanceSigner;
import com.albedor.tpmw.mws.v2.authentication.otp.FinishOtpAuthRequestV2;
import com.albedor.tpmw.mws.v2.authentication.otp.ResendOtpAuthRequestV2;
import com.albedor.tpmw.mws.v2.authentication.otp.StartOtpAuthRequestV2;

/**
 * Creates the {@link OtpService}.
 */
public final class OtpServiceFactory {

    private OtpServiceFactory() {
    }

    public static OtpService create(StartOtpAuthRequestV2 startRequest,
                                    FinishOtpAuthRequestV2 finishRequest,
                                    ResendOtpAuthRequestV2 resendRequest,
                                    AppInstanceSigner signer) {
        // Each call returns a new instance with its own stored OTP state, so one flow's request id
        // is not shared with another caller.
        return new DefaultOtpService(startRequest, finishRequest, resendRequest, signer);
    }
}
