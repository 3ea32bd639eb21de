/*
 * Sends the final OTP step of an authentication flow and turns server error codes into
 * OTP-specific errors. finishOtpAuth fills a request body from the OTP, the signed challenge, a
 * request id and the flow id, then hands it to the inherited executeForResult. On a CoreException
 * it picks one of three private factories by code or rethrows the original. Each factory keeps the
 * original exception as its cause.
 */
package com.albedor.tpmw.mws.v2.authentication.otp;

import com.google.common.base.Optional;
import com.albedor.tpmw.authentication.error.AuthErrors;
import com.albedor.tpmw.authentication.flow.AuthFlowId;
import com.albedor.tpmw.authentication.flow.AuthStepResult;
import com.albedor.tpmw.authentication.otp.OtpErrorFactory;
import com.albedor.tpmw.core.common.additionalinfo.StringItem;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.RequestExecutor;
import com.albedor.tpmw.mws.Transport;
import com.albedor.tpmw.mws.v2.AuthenticationResultExecutorV2;
import com.albedor.tpmw.mws.v2.SessionExecutorV2;

public class FinishOtpAuthRequestV2 extends AuthenticationResultExecutorV2<
    Void,
    FinishOtpAuthRequestV2.RequestBody,
    FinishOtpAuthRequestV2.ResponseBody> {

    public FinishOtpAuthRequestV2(
        Transport<Void, RequestBody, ResponseBody> transport
    ) {
        super(transport);
    }

    /**
     * The server error's identifier is reused as the session token. With a retriesRemaining entry
     * of "2" the result is invalidOtpWithRetries(token, 2); without that entry it is
     * invalidOtp(token). Integer.parseInt throws NumberFormatException for a non-integer value.
     */
    private CoreException invalidOtpError(CoreException exception) {
        String sessionToken = exception.getError().getIdentifier();
        Optional<StringItem> retriesRemaining = exception.getError().getAdditionalInfo()
            .find("retriesRemaining");
        return CoreException.forError(retriesRemaining.isPresent()
                ? OtpErrorFactory.invalidOtpWithRetries(sessionToken,
                    Integer.parseInt(retriesRemaining.get().getValue()))
                : OtpErrorFactory.invalidOtp(sessionToken))
            .withMessage("The provided otp was invalid.")
            .withCause(exception)
            .build();
    }

    /**
     * The retry count is fixed at 1, so callers get the same error shape as invalidOtpError, with
     * a count of one.
     */
    private CoreException lastAttemptError(CoreException exception){
        return CoreException.forError(OtpErrorFactory.invalidOtpWithRetries(exception.getError().getIdentifier(), 1))
            .withMessage("The provided otp was invalid. Only one attempt is left.")
            .withCause(exception)
            .build();
    }

    private static CoreException expiredOtpError(CoreException exception) {
        return CoreException.forError(AuthErrors.lockscreenEnrollError())
            .withMessage("The OTP is no longer valid because a timeout has passed.")
            .withCause(exception)
            .build();
    }

    public AuthStepResult finishOtpAuth(
        String otp,
        String signedAppInstanceChallenge,
        AuthFlowId authFlowId,
        String requestId
    ) throws CoreException {
        try {
            RequestBody body = new RequestBody();
            body.otp = otp;
            body.requestId = requestId;
            body.signedAppInstanceChallenge = signedAppInstanceChallenge;
            // These copy the flow's original use case and request id into fields inherited from
            // the base request body.
            body.originalUseCase = authFlowId.getOriginalUseCase();
            body.originalRequestId = authFlowId.getOriginalRequestId();
            return executeForResult(RequestExecutor.RequestData.of(body));
        } catch (CoreException exception) {
            // 2303 maps to expiredOtpError; 2002, 3007 and 2301 map to invalidOtpError; 3005 maps
            // to lastAttemptError. Any other code rethrows the original exception untouched.
            switch (exception.getCode()) {
                case 2303:
                    throw expiredOtpError(exception);
                case 2002:
                case 3007:
                case 2301:
                    throw invalidOtpError(exception);
                case 3005:
                    throw lastAttemptError(exception);
                default:
                    throw exception;
            }
        }
    }

    /**
     * This is serialized as the finish request; the flow identifier fields come from the inherited
     * base body.
     */
    public static class RequestBody extends SessionExecutorV2.RequestBody {

        public String otp;

        public String requestId;

        public String signedAppInstanceChallenge;

    }

    public static class ResponseBody extends SessionExecutorV2.ResponseBody {
    }
}
