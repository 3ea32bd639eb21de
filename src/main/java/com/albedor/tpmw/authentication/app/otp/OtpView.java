package com.albedor.tpmw.authentication.app.otp;

import com.google.common.base.Optional;
import com.albedor.tpmw.authentication.flow.AuthStepResult;
import com.albedor.tpmw.core.errors.CoreException;

/**
 * Callbacks for OtpPresenter. requestOtp leads to showSheet, then showHint or showNetworkError.
 * submitOtp leads to showAwaiting, then showResult or showRetryError. resetOtp leads to
 * showCodeSent, then clearLoading or showError.
 */
public interface OtpView {

    /**
     * Shows the input sheet.
     */
    void showSheet();

    /**
     * Delivers the result of the submitted OTP.
     */
    void showResult(AuthStepResult result);

    /**
     * Indicates that we're awaiting a response from the server.
     */
    void showAwaiting();

    /**
     * Indicates that submitting the OTP failed.
     *
     * @param error The error that occurred.
     */
    void showRetryError(CoreException error);

    /**
     * Indicates that requesting a new OTP failed.
     *
     * @param error The error that occurred.
     */
    void showError(CoreException error);

    /**
     * Indicates that requesting the OTP failed.
     *
     * @param error The error that occurred.
     */
    void showNetworkError(CoreException error);

    /**
     * Shows a hint, if provided. Returns to regular OTP sheet state.
     *
     * @param result Hint to show, if provided.
     */
    void showHint(Optional<String> result);

    /**
     * Clears the loading screen.
     */
    void clearLoading();

    /**
     * Indicates that a new OTP is being requested.
     */
    void showCodeSent();
}
