package com.albedor.tpmw.authentication.otp;

import com.google.common.base.Optional;
import com.albedor.tpmw.authentication.flow.AuthFlowId;
import com.albedor.tpmw.authentication.flow.AuthStep;
import com.albedor.tpmw.authentication.flow.AuthStepResult;
import com.albedor.tpmw.core.errors.CoreException;

/**
 * Runs an OTP authentication step: the code is requested (sent by the server), may be sent again,
 * and is submitted.
 */
public interface OtpService {

    /**
     * Starts the step, unless the step already carries its start data.
     *
     * @param step the OTP step
     * @return where the code was sent
     */
    Result requestOtp(AuthStep step) throws CoreException;

    /**
     * Asks the server to send the code of the last requested step again.
     */
    void resend() throws CoreException;

    /**
     * Submits the code for the last requested step.
     *
     * @param request the flow and the code
     * @return the result of the step, with the next step if the server asks for one
     */
    AuthStepResult submit(Request request) throws CoreException;

    /**
     * The code the user typed for a flow.
     */
    final class Request {
        private final AuthFlowId authFlowId;
        private final String otp;

        private Request(AuthFlowId authFlowId, String otp) {
            this.authFlowId = authFlowId;
            this.otp = otp;
        }

        public static Request create(AuthFlowId authFlowId, String otp) {
            return new Request(authFlowId, otp);
        }

        public AuthFlowId getAuthFlowId() {
            return authFlowId;
        }

        public String getOtp() {
            return otp;
        }
    }

    /**
     * The outcome of requesting a code: the hint where it was sent, when the server tells it.
     */
    final class Result {
        private final Optional<String> hint;

        private Result(Optional<String> hint) {
            this.hint = hint;
        }

        public static Result create(Optional<String> hint) {
            return new Result(hint);
        }

        public Optional<String> getHint() {
            return hint;
        }
    }
}
