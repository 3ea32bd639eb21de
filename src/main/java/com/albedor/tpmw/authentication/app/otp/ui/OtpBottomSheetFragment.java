/*
 * Hosts the OTP bottom sheet as one authentication step. The step arrives through
 * initWithAuthData; onCreateView then builds the sheet view and the error handler, attaches the
 * presenter and asks it for an OTP. The presenter reports back through the OtpView methods, which
 * turn each outcome into a sheet update, an error message or the end of the step. User actions
 * from the sheet (submit, resend, cancel) and codes read from SMS by the optional autofill
 * retriever flow back into the presenter. initWithAuthData must run before onCreateView, because
 * onCreateView uses the presenter it creates without a null check.
 */
package com.albedor.tpmw.authentication.app.otp.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.common.base.Optional;
import com.albedor.tpmw.authentication.app.R;
import com.albedor.tpmw.authentication.app.otp.OtpPresenter;
import com.albedor.tpmw.authentication.app.otp.OtpView;
import com.albedor.tpmw.authentication.app.otp.factory.OtpPresenterFactory;
import com.albedor.tpmw.authentication.app.sms.SmsCodeListener;
import com.albedor.tpmw.authentication.app.sms.SmsCodeRetriever;
import com.albedor.tpmw.authentication.app.accessfactory.AppAccessPresenterFactory;
import com.albedor.tpmw.authentication.app.presentation.navigation.AuthFragment;
import com.albedor.tpmw.authentication.app.presentation.otp.config.OtpAutofillConfig;
import com.albedor.tpmw.authentication.app.presentation.otp.config.OtpBottomSheetConfig;
import com.albedor.tpmw.authentication.error.AuthErrorCodes;
import com.albedor.tpmw.authentication.flow.AuthStep;
import com.albedor.tpmw.authentication.flow.AuthStepResult;
import com.albedor.tpmw.core.app.presentation.error.ErrorHandler;
import com.albedor.tpmw.core.app.presentation.error.ErrorView;
import com.albedor.tpmw.core.errors.CoreException;

public class OtpBottomSheetFragment extends AuthFragment<OtpBottomSheetConfig> implements OtpView,
        SmsCodeListener {

    private OtpPresenter presenter;

    private OtpBottomSheetView view;
    private ErrorHandler errorHandler;
    private SmsCodeRetriever autofill;

    private void setupAutofill() {
        // Autofill is optional. Without an autofill config no retriever is created and the
        // autofill field stays null, which the release and activity-result paths check for.
        OtpAutofillConfig autofillConfig = getConfig().getAutofillConfig();
        if (autofillConfig != null) {
            autofill = AppAccessPresenterFactory
                    .create(this, this, autofillConfig.getSmsRetrieverRegex());
            autofill.start();
        }
    }

    private void cancelAutofill() {
        if (autofill != null) {
            autofill.release();
            // Clearing the field makes repeated calls harmless and stops later activity results
            // from reaching a released retriever.
            autofill = null;
        }
    }

    /**
     * Event listener for the start function to initialize the view.
     */
    @Override
    public void showSheet() {
        view.showBottomSheet();
    }

    /**
     * Event listener for the result of an OTP submission.
     */
    @Override
    public void showResult(AuthStepResult result) {
        view.hideLoading();
        view.dismiss();
        finishWithResult(result);
    }

    /**
     * Lifecycle onActivityResult() method.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        forwardActivityResult(requestCode, resultCode, data);
    }

    private void forwardActivityResult(int requestCode, int resultCode, Intent data) {
        if (getConfig().getAutofillConfig() != null) {
            if (autofill != null) {
                autofill.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Event listener that starts the visual wait processing indication.
     */
    @Override
    public void showAwaiting() {
        view.showLoading();
    }

    /**
     * Event listener that notifies about a failed OTP submission.
     */
    @Override
    public void showRetryError(CoreException error) {
        view.hideLoading();
        // hideLoading also clears the entered text, so the field is empty after a rejected code.
        // The handler then picks a message by error code, as set up in onCreateView.
        errorHandler.handle(error);
    }

    /**
     * Event listener that notifies about a failed request for a new OTP.
     */
    @Override
    public void showError(CoreException error) {
        // A failed resend resets and re-enables the resend button and restarts its countdown when
        // a delay is configured.
        view.showResendTimer();
        errorHandler.handle(error);
    }

    /**
     * Event listener that is called if requesting the OTP failed.
     */
    @Override
    public void showNetworkError(CoreException error) {
        // A failure of the first request ends the step with the error instead of offering a retry.
        failWith(error);
    }

    /**
     * Event listener for the last step of the initialization.
     */
    @Override
    public void showHint(Optional<String> hint) {
        view.showInput(hint);
    }

    /**
     * Event listener to reset the OTP screen to the enter OTP state.
     */
    @Override
    public void clearLoading() {
        view.showResendTimer();
        view.hideLoading();
    }

    /**
     * Event listener to indicate that an OTP retrial got initiated.
     */
    @Override
    public void showCodeSent() {
        view.hideResendButton();
    }

    /**
     * Lifecycle onCreateView() method.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        Context context = inflater.getContext();
        view = OtpBottomSheetView
                .builder(context)
                .setConfig(getConfig())
                .setSubmitAction(this::onOtpSubmitted)
                .setRetryAction(this::onResend)
                .setCancelAction(this::onCancel)
                .build();

        // Credential errors get OTP messages about the remaining attempts. Session errors show a
        // timeout message and keep the sheet open. Any other code ends the step through onError.
        errorHandler = ErrorHandler.copyBuilder()
                .addHandlerForCode(AuthErrorCodes.credentialErrorCode,
                        new OtpErrorHandler())
                .addHandlerForCode(AuthErrorCodes.sessionErrorCode, this::onTimeout)
                .setUnknownErrorHandler(this::onError)
                .build(context);

        setupAutofill();

        // The view and error handler must exist before these calls, because requestOtp at once has
        // the presenter call showSheet on this fragment.
        presenter.attach(this);
        presenter.requestOtp();

        // No fragment view is returned; what the user sees is the dialog owned by
        // OtpBottomSheetView.
        return null;
    }

    /**
     * Lifecycle onDestroyView() method.
     */
    @Override
    public void onDestroyView() {
        cancelAutofill();
        view.dismiss();
        super.onDestroyView();
    }

    /**
     * Event listener that is fired when an OTP is retrieved from an SMS.
     */
    @Override
    public void onSmsCode(String otp) {
        // The retriever that delivers codes is only created when an autofill config exists, so the
        // config is read here without a check. With auto-submit on, the code goes straight to the
        // presenter. Otherwise it is only put into the field for the user to confirm.
        if (getConfig().getAutofillConfig().getAutoSubmit()) {
            presenter.submitOtp(otp);
        } else {
            view.setInputText(otp);
        }
    }

    private void onError(ErrorView view, CoreException error) {
        failWith(error);
    }

    private void onTimeout(ErrorView view, CoreException error) {
        // Unlike other errors, a session timeout only shows a message and leaves the step running.
        view.topMessage().showErrorWithResourceIds(
                R.string.auth_otp_timeoutTitle,
                R.string.auth_otp_timeoutMessage);
    }

    private void onOtpSubmitted(String input) {
        presenter.submitOtp(input);
    }

    private void onResend() {
        presenter.resetOtp();
    }

    private void onCancel() {
        // Cancelling closes the sheet and moves the flow on through proceed, not through a result
        // or a failure.
        view.dismiss();
        proceed();
    }

    public static OtpBottomSheetFragment newInstance(OtpBottomSheetConfig config) {
        OtpBottomSheetFragment instance = new OtpBottomSheetFragment();
        instance.setConfig(config);
        return instance;
    }

    @Override
    protected void initWithAuthData(AuthStep authStep) {
        presenter = OtpPresenterFactory.create(authStep);
    }

    @Override
    protected void releaseResources() {
        // The null check and reset make a second release call do nothing.
        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }
    }
}
