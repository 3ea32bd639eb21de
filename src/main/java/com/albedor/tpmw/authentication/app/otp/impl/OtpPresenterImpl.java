/*
 * Drives the OTP sheet through three operations: the first OTP request, a resend, and submission
 * of the entered code. Each operation first updates the attached OtpView, then runs an OtpService
 * call through BackgroundTask. Success and failure go to private notify methods, and each of these
 * passes one outcome to the view through runWithView. The step given at creation stays fixed for
 * the presenter's whole life: it is the input of the OTP request and supplies the flow id for
 * submissions.
 */
package com.albedor.tpmw.authentication.app.otp.impl;

import com.albedor.tpmw.authentication.app.otp.OtpPresenter;
import com.albedor.tpmw.authentication.app.otp.OtpView;
import com.albedor.tpmw.authentication.flow.AuthStep;
import com.albedor.tpmw.authentication.flow.AuthStepResult;
import com.albedor.tpmw.authentication.otp.OtpService;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.backgroundtask.BackgroundTask;

public final class OtpPresenterImpl extends OtpPresenter {

    private final AuthStep authState;
    private final OtpService otpService;

    OtpPresenterImpl(AuthStep state, OtpService service) {
        this.authState = state;
        this.otpService = service;
    }

    public static OtpPresenter create(AuthStep state, OtpService service) {
        return new OtpPresenterImpl(state, service);
    }

    @Override
    public void resetOtp() {
        // Hiding the resend button first keeps the user from starting a second resend while this
        // one runs. The completed action brings back the countdown, and a failure goes to
        // showError.
        runWithView(OtpView::showCodeSent);

        BackgroundTask
                .ofRunnable(otpService::resend)
                .setCompletedAction(this::clearLoading)
                .setFailureCallback(this::notifyError)
                .execute();
    }

    @Override
    public void requestOtp() {
        runWithView(OtpView::showSheet);

        // The step itself is the request input. Its result carries an optional hint, which
        // notifyHint passes to the view to reveal the input fields. A failure here is reported as
        // a network error, and the fragment ends the step on it.
        BackgroundTask
                .of(this.otpService::requestOtp)
                .setInput(this.authState)
                .setCompletedCallback(this::notifyHint)
                .setFailureCallback(this::notifyNetworkError)
                .execute();
    }

    @Override
    public void submitOtp(String input) {
        runWithView(OtpView::showAwaiting);

        // Pairs the raw user input with the flow id of the stored step; the input is not checked
        // at this point.
        OtpService.Request request = OtpService.Request.create(authState.getAuthFlowId(), input);

        BackgroundTask
                .of(otpService::submit)
                .setInput(request)
                .setCompletedCallback(this::notifyResult)
                .setFailureCallback(this::notifyRetryError)
                .execute();
    }

    private void notifyResult(AuthStepResult result) {
        runWithView(view -> view.showResult(result));
    }

    private void notifyNetworkError(CoreException cause) {
        runWithView(view -> view.showNetworkError(cause));
    }

    private void notifyError(CoreException cause) {
        runWithView(view -> view.showError(cause));
    }

    private void notifyHint(OtpService.Result result) {
        runWithView(view -> view.showHint(result.getHint()));
    }

    private void notifyRetryError(CoreException cause) {
        runWithView(view -> view.showRetryError(cause));
    }

    private void clearLoading() {
        runWithView(OtpView::clearLoading);
    }
}
