/*
 * Chooses the message for a rejected OTP from the remaining-attempt count in the error details.
 * When the details are of another type, it falls back to the generic invalid-OTP message.
 */
package com.albedor.tpmw.authentication.app.otp.ui;

import com.albedor.tpmw.authentication.app.R;
import com.albedor.tpmw.authentication.otp.OtpErrorFactory;
import com.albedor.tpmw.core.app.presentation.error.ErrorHandler;
import com.albedor.tpmw.core.app.presentation.error.ErrorView;
import com.albedor.tpmw.core.errors.CoreError;
import com.albedor.tpmw.core.errors.CoreException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OtpErrorHandler implements ErrorHandler.ErrorAction {

    private final Logger log = LoggerFactory.getLogger(OtpErrorHandler.class);

    private void showOtpError(ErrorView view, OtpErrorFactory error) {
        // An unknown count, or more than one attempt left, gives the generic message. Exactly one
        // gives the last-attempt message, and zero or less gives the no-more-attempts message. For
        // example, 3 is generic, 1 is last-attempt and 0 is no more attempts.
        if (!error.getRemainingAttempts().isPresent() || error.getRemainingAttempts().get() > 1) {
            // generic error message for multiple remaining attempts
            view.topMessage().showErrorWithResourceIds(
                    R.string.auth_otp_invalidOtpTitle,
                    R.string.auth_otp_invalidOtpMessage);
        } else if (error.getRemainingAttempts().get() == 1) {
            // error message for last attempt
            view.topMessage().showErrorWithResourceIds(
                    R.string.auth_otp_invalidOtpLastAttemptTitle,
                    R.string.auth_otp_invalidOtpLastAttemptMessage);
        } else {
            // error message for no more attempts
            view.topMessage().showErrorWithResourceIds(
                    R.string.auth_otp_invalidOtpNoMoreAttemptsTitle,
                    R.string.auth_otp_invalidOtpNoMoreAttemptsMessage);
        }
    }

    @Override
    public void handle(ErrorView view, CoreException error) {
        CoreError errorDetails = error.getError();
        if (errorDetails instanceof OtpErrorFactory) {
            showOtpError(view, (OtpErrorFactory) errorDetails);
        } else {
            // Details of another type are logged with their class and still get the generic
            // invalid-OTP message, so the user sees feedback in every case.
            log.error("Unexpected instance '{}' for invalid otp error.",
                    errorDetails.getClass());
            view.topMessage().showErrorWithResourceIds(
                    R.string.auth_otp_invalidOtpTitle,
                    R.string.auth_otp_invalidOtpMessage);
        }
    }
}
