/*
 * Runs an OTP step in two phases that share state: requestOtp stores the flow id, request id and
 * app-instance challenge, taken either from OtpChallenge start data or from a new start request,
 * and resend and submit later read them. The three public methods are synchronized on the
 * instance, so each call sees the values stored by the last completed requestOtp. Calling resend
 * or submit while no request id is stored throws an OTP error.
 */
package com.albedor.tpmw.authentication.otp;

import com.google.common.base.Optional;
import com.albedor.tpmw.authentication.error.AuthErrors;
import com.albedor.tpmw.authentication.flow.AuthFlowId;
import com.albedor.tpmw.authentication.flow.AuthStep;
import com.albedor.tpmw.authentication.flow.AuthStepResult;
import com.albedor.tpmw.core.appinstance.AppInstanceSigner;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.v2.authentication.otp.FinishOtpAuthRequestV2;
import com.albedor.tpmw.mws.v2.authentication.otp.ResendOtpAuthRequestV2;
import com.albedor.tpmw.mws.v2.authentication.otp.StartOtpAuthRequestV2;

/**
 * Keeps the challenge of the last requested OTP step, so that resend and submit answer the same
 * start request.
 */
final class DefaultOtpService implements OtpService {

    private final StartOtpAuthRequestV2 startRequest;
    private final FinishOtpAuthRequestV2 finishRequest;
    private final ResendOtpAuthRequestV2 resendRequest;
    private final AppInstanceSigner signer;

    /**
     * Set by requestOtp and overwritten by each later call; all three stay null until then, and
     * requireRequested checks this through requestId.
     */
    private AuthFlowId authFlowId;
    private String requestId;
    private String appInstanceChallenge;

    DefaultOtpService(StartOtpAuthRequestV2 startRequest,
                      FinishOtpAuthRequestV2 finishRequest,
                      ResendOtpAuthRequestV2 resendRequest,
                      AppInstanceSigner signer) {
        this.startRequest = startRequest;
        this.finishRequest = finishRequest;
        this.resendRequest = resendRequest;
        this.signer = signer;
    }

    @Override
    public synchronized Result requestOtp(AuthStep step) throws CoreException {
        authFlowId = step.getAuthFlowId();
        // With start data the server has already started the step, so no start request is sent;
        // the target is non-null because OtpChallenge's builder checks it, hence Optional.of.
        if (step.getStartData().isPresent() && step.getStartData().get() instanceof OtpChallenge) {
            OtpChallenge challenge = (OtpChallenge) step.getStartData().get();
            requestId = challenge.getRequestId();
            appInstanceChallenge = challenge.getAppInstanceChallenge();
            return Result.create(Optional.of(challenge.getTarget()));
        }
        StartOtpAuthRequestV2.ResponseBody response = startRequest.execute(authFlowId).getBody();
        requestId = response.requestId;
        appInstanceChallenge = response.appInstanceChallenge;
        // The server may leave out the target, so fromNullable turns that into an absent hint
        // instead of failing.
        return Result.create(Optional.fromNullable(response.target));
    }

    @Override
    public synchronized void resend() throws CoreException {
        requireRequested();
        resendRequest.resendOtp(authFlowId, requestId);
    }

    @Override
    public synchronized AuthStepResult submit(Request request) throws CoreException {
        requireRequested();
        // The stored challenge is signed anew at each submit; the flow id comes from the request,
        // not from the stored authFlowId.
        return finishRequest.finishOtpAuth(request.getOtp(), signer.sign(appInstanceChallenge),
                request.getAuthFlowId(), requestId);
    }

    private void requireRequested() throws CoreException {
        // Only requestId is checked, since both branches of requestOtp set it together with the
        // challenge.
        if (requestId == null) {
            throw CoreException.forError(AuthErrors.otpError())
                    .withMessage("No OTP has been requested.")
                    .build();
        }
    }
}
