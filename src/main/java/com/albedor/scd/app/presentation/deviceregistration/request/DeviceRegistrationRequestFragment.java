/*
 * Runs device registration as one auth step. onCreateView requests the verification SMS in the
 * background, then shows the request screen with the resend button held off by a countdown.
 * onResume reads a verificationId from the host activity's intent and confirms it in the
 * background, and the success screen's FINISH action ends the step. Every screen is a
 * ScdSingleRequestActionModel drawn by show into the same view, and a failure in either call
 * becomes an error screen whose actions retry, restart, call support or leave the flow. All paths
 * share the binding, the timer and the confirming flag, and callbacks do nothing once binding is
 * null.
 */
package com.albedor.scd.app.presentation.deviceregistration.request;

import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Parcel;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.albedor.scd.app.binding.DeviceRegistrationBinding;
import com.albedor.scd.app.config.ServiceLocator;
import com.albedor.scd.app.core.util.PhoneDialer;
import com.albedor.scd.app.g.c.model.ButtonModel;
import com.albedor.scd.app.presentation.basiccomponents.errorhandling.ErrorAction;
import com.albedor.scd.app.presentation.basiccomponents.errorhandling.ErrorState;
import com.albedor.scd.app.presentation.customviews.singlerequest.ScdSingleRequestActionView;
import com.albedor.scd.app.presentation.customviews.singlerequest.model.ScdSingleRequestActionModel;
import com.albedor.scd.app.presentation.deviceregistration.model.ScdDeviceRegistrationErrorModel;
import com.albedor.scd.app.presentation.deviceregistration.result.model.ScdDeviceRegistrationResultAction;
import com.albedor.scd.app.presentation.deviceregistration.result.model.ScdDeviceRegistrationResultModel;
import com.albedor.scd.app.presentation.selfservices.FragmentFactory;
import com.albedor.scd.app.services.deviceregistration.Response$DeviceRegistrationSendSmsResponseBody;
import com.albedor.tpmw.authentication.app.presentation.navigation.AuthFragment;
import com.albedor.tpmw.authentication.flow.AuthStep;
import com.albedor.tpmw.authentication.flow.AuthStepResult;
import com.albedor.tpmw.core.app.presentation.util.AppRestarter;
import com.albedor.tpmw.core.backgroundtask.BackgroundTask;
import com.albedor.tpmw.core.errors.CoreException;
import com.swisscard.prod.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The device binding step of the auth flow. It asks the backend to send the verification SMS for
 * this device and waits for its link: the link opens the app with a verificationId query
 * parameter, which confirms the registration. The resend button stays off until the countdown the
 * backend gives (resendRequestTimer, in seconds) has run out.
 */
public class DeviceRegistrationRequestFragment extends AuthFragment<ScdDeviceRegistrationRequestConfig>
        implements RequestCallback {

    /** Query parameter of the verification link. */
    public static final String VERIFICATION_ID_PARAMETER = "verificationId";

    /**
     * Null after releaseResources; every late callback checks it before touching views.
     */
    private DeviceRegistrationBinding binding;
    /**
     * Set only while a countdown runs; stopCountdown cancels and clears it, so at most one timer
     * ticks.
     */
    @Nullable
    private CountDownTimer countDownTimer;
    /**
     * True from the start of a confirmation until an error. It keeps a second link from confirming
     * again and makes a late SMS response be ignored.
     */
    private boolean confirming;

    /**
     * Creates the fragment for the given config.
     *
     * @param config configuration of the device registration step
     */
    public static DeviceRegistrationRequestFragment newInstance(ScdDeviceRegistrationRequestConfig config) {
        DeviceRegistrationRequestFragment fragment = new DeviceRegistrationRequestFragment();
        fragment.setConfig(config);
        return fragment;
    }

    @Override
    protected void initWithAuthData(AuthStep authData) {
        // no-op
    }

    @Override
    protected void releaseResources() {
        // Cancelling here keeps the timer from calling onCountdownTick after the view is gone;
        // clearing the binding makes pending background callbacks return early.
        stopCountdown();
        binding = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, R.layout.scd_fragment_device_registration, container, false);
        // Only a fresh start sends the SMS. After a recreation the request screen comes back with
        // the countdown at zero, so the resend button is on at once instead of waiting again.
        if (savedInstanceState == null) {
            requestSms();
        } else {
            showRequest();
            onCountdownTick(0);
        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The verification link opens the app with the host activity's intent.
        Uri link = requireActivity().getIntent().getData();
        // getQueryParameter throws on an opaque URI, so only hierarchical URIs are read; a link
        // without the parameter gives null and nothing happens.
        String verificationId = link != null && link.isHierarchical() ? link.getQueryParameter(VERIFICATION_ID_PARAMETER) : null;
        if (verificationId != null && !confirming) {
            // The link is used once.
            requireActivity().getIntent().setData(null);
            // The intent data is cleared before confirming, so a later onResume, for example after
            // the dialer returns, finds no link to confirm.
            confirmRegistration(verificationId);
        }
    }

    @Override
    public void onCountdownTick(long secondsLeft) {
        // Also called by the timer and after a recreation; without a view there is nothing to
        // update.
        if (binding == null) {
            return;
        }
        // Example: 30 disables the main button and shows the countdown text with 30; 0 enables it
        // and blanks the text.
        boolean running = secondsLeft > 0;
        binding.singleRequestAction.getMainButton().setEnabled(!running);
        binding.singleRequestAction.getBottomInfo().setText(running
                ? getString(R.string.scd_deviceRegistration_request_countdown_text, secondsLeft)
                : "");
    }

    @Override
    public void showError(ErrorState errorState) {
        // The countdown is stopped and confirming reset, so a later verification link can start a
        // new confirmation; the error model's actions go to onErrorAction.
        stopCountdown();
        confirming = false;
        showLoading(false);
        show(ScdDeviceRegistrationErrorModel.factory.forErrorState(errorState), this::onErrorAction);
    }

    private String getDeviceId() {
        // ANDROID_ID may be null; it is then sent as an empty string.
        String deviceId = Settings.Secure.getString(requireContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return deviceId != null ? deviceId : "";
    }

    private void requestSms() {
        showLoading(true);
        String deviceId = getDeviceId();
        // The SMS is requested off the main thread; its response body gives the resend wait that
        // onSmsSent starts the countdown with.
        BackgroundTask.ofSupplier(() -> ServiceLocator.getDeviceRegistration().sendSms(deviceId))
                .setCompletedCallback(this::onSmsSent)
                .setFailureCallback(this::onFailure)
                .execute();
    }

    private void onSmsSent(Response$DeviceRegistrationSendSmsResponseBody response) {
        // A confirmation started meanwhile owns the screen, so the SMS result must not draw the
        // request screen over it.
        if (binding == null || confirming) {
            return;
        }
        showLoading(false);
        showRequest();
        startCountdown(response.getResendRequestTimer());
    }

    private void confirmRegistration(String verificationId) {
        // Set before the request so an onResume during the call does not confirm twice; the
        // countdown stops because the request screen is going away.
        confirming = true;
        stopCountdown();
        showLoading(true);
        String deviceId = getDeviceId();
        BackgroundTask.ofSupplier(() -> ServiceLocator.getDeviceRegistration().confirmRegistration(deviceId, verificationId))
                .setCompletedCallback(result -> onConfirmed())
                .setFailureCallback(this::onFailure)
                .execute();
    }

    private void onConfirmed() {
        if (binding == null) {
            return;
        }
        showLoading(false);
        // Success screen; only its FINISH action ends the step, with a success result.
        show(ScdDeviceRegistrationResultModel.Success.INSTANCE, this::onResultAction);
    }

    private void onFailure(CoreException exception) {
        if (binding != null) {
            // The exception's code picks the error state; a failure arriving after the view is
            // released is dropped.
            showError(ErrorState.fromCode(exception.getCode()));
        }
    }

    private Unit onResultAction(ScdDeviceRegistrationResultAction action) {
        if (action == ScdDeviceRegistrationResultAction.FINISH) {
            finishWithResult(AuthStepResult.success());
        }
        return Unit.INSTANCE;
    }

    private Unit onErrorAction(ErrorAction action) {
        switch (action) {
            case RETRY:
                requestSms();
                break;
            case RESTART_APP:
                AppRestarter.restart(requireContext());
                break;
            case CALL_SUPPORT:
                PhoneDialer.dial(requireContext(), getString(R.string.scd_helpAndContactScreen_customerService_phoneNumber_value));
                break;
            // Any other action, including leaving from the request screen, ends the whole flow.
            default:
                finishFlow();
                break;
        }
        return Unit.INSTANCE;
    }

    private void showRequest() {
        show(RequestModel.INSTANCE, this::onErrorAction);
        // show turns the main button on, so it is turned off again here; onCountdownTick with zero
        // or the countdown's end enables it.
        binding.singleRequestAction.getMainButton().setEnabled(false);
    }

    /**
     * Shows a screen: its texts and buttons, and its widgets in the two cards, as the error
     * activity does.
     */
    private <A> void show(ScdSingleRequestActionModel<A> model, Function1<? super A, Unit> executeAction) {
        // Each call resets the main button to enabled and the bottom text to blank before the
        // widget holders are filled, so nothing of the previous screen carries over.
        ScdSingleRequestActionView view = binding.singleRequestAction;
        view.setActionModel(model, executeAction);
        view.bind(model);
        view.getMainButton().setEnabled(true);
        view.getBottomInfo().setText("");
        showWidget(view.getFirstWidgetHolder(), model.getPayload());
        showWidget(view.getSecondWidgetHolder(), model.getSecondaryAction());
    }

    private void showWidget(ViewGroup holder, @Nullable FragmentFactory factory) {
        // Committing a transaction after the state was saved throws, so the widget is then
        // skipped; a null factory leaves the holder as it is.
        if (factory != null && !getChildFragmentManager().isStateSaved()) {
            getChildFragmentManager().beginTransaction().replace(holder.getId(), factory.createFragment()).commit();
        }
    }

    private void showLoading(boolean loading) {
        binding.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps the action view's space, so the layout does not jump
        // when loading ends.
        binding.singleRequestAction.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
    }

    private void startCountdown(long seconds) {
        // Any running timer is cancelled first and the start value is shown at once rather than
        // after the first tick; zero or less just enables the button.
        stopCountdown();
        onCountdownTick(seconds);
        if (seconds <= 0) {
            return;
        }
        countDownTimer = new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds: 29,400 ms left gives (29400 + 999) / 1000 = 30, so
                // the text never reads 0 while time remains.
                onCountdownTick((millisUntilFinished + 999L) / 1000L);
            }

            @Override
            public void onFinish() {
                // The final call enables the resend button and clears the text.
                onCountdownTick(0);
            }
        };
        countDownTimer.start();
    }

    private void stopCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * The screen shown while the SMS link is awaited: its main button sends the SMS again; back
     * leaves the flow.
     */
    static final class RequestModel extends ScdSingleRequestActionModel<ErrorAction> {
        /**
         * One shared instance, used each time the request screen is shown.
         */
        static final RequestModel INSTANCE = new RequestModel();

        private RequestModel() {
            // Only the main button is given; its RETRY action sends the SMS again through
            // onErrorAction.
            super(R.drawable.scd_ic_device_registration_request,
                    R.string.scd_deviceRegistration_request_title_text,
                    R.string.scd_deviceRegistration_request_description_text,
                    null,
                    null,
                    null,
                    new ButtonModel<>(R.string.scd_deviceRegistration_resendSms_buttonTitle_text, ErrorAction.RETRY),
                    null,
                    false,
                    null,
                    false);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeInt(1);
        }
    }
}
