/*
 * Runs one biometric authentication step: initWithAuthData builds a BiometricPresenter from the
 * AuthStep, and onCreateView shows a progress bottom sheet and attaches this fragment as the
 * presenter's view. The presenter answers through the BiometricView methods. showSignature opens a
 * BiometricPrompt bound to the given Signature, and a successful prompt hands that Signature back
 * to presenter.authenticate. The step ends through finishWithResult or failWith, or through abort
 * when the prompt fails or back is pressed, with backPressed keeping those two abort paths from
 * both running.
 */
package com.albedor.tpmw.authentication.app.feature.biometric.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.biometric.BiometricPrompt;

import com.albedor.tpmw.authentication.app.R;
import com.albedor.tpmw.authentication.app.binding.FragmentBiometricAuthBinding;
import com.albedor.tpmw.authentication.app.biometric.BiometricPresenter;
import com.albedor.tpmw.authentication.app.biometric.BiometricView;
import com.albedor.tpmw.authentication.app.biometric.factory.BiometricPresenterFactory;
import com.albedor.tpmw.authentication.app.presentation.biometrics.config.BiometricAuthConfig;
import com.albedor.tpmw.authentication.app.presentation.navigation.AuthFragment;
import com.albedor.tpmw.authentication.flow.AuthStep;
import com.albedor.tpmw.authentication.flow.AuthStepResult;
import com.albedor.tpmw.core.app.presentation.biometric.BiometricPromptBuilder;
import com.albedor.tpmw.core.app.presentation.biometric.BiometricPromptDialog;
import com.albedor.tpmw.core.app.presentation.util.ScrollableBottomSheetDialog;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.dynamiclocalization.sdk.Localization;

import java.security.Signature;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BiometricAuthFragment extends AuthFragment<BiometricAuthConfig> implements BiometricView {

    private final Logger logger = LoggerFactory.getLogger(getClass());

    private ScrollableBottomSheetDialog progressDialog;

    /**
     * Set by initWithAuthData and cleared by releaseResources; onCreateView calls attach on it, so
     * initWithAuthData has to run before the view is created.
     */
    private BiometricPresenter presenter;

    /**
     * Flag for back handling after a signing or authentication error occurred or was triggered by back.
     */
    private boolean backPressed = false;

    /**
     * Creates a new instance of this fragment.
     *
     * @param config
     *         the {@link BiometricAuthConfig} for the step.
     * @return the fragment instance.
     */
    public static BiometricAuthFragment newInstance(BiometricAuthConfig config) {
        BiometricAuthFragment fragment = new BiometricAuthFragment();
        fragment.setConfig(config);

        return fragment;
    }

    private View createView(LayoutInflater inflater) {
        return FragmentBiometricAuthBinding.inflate(inflater).getRoot();
    }

    /**
     * Called on any prompt error, including cancellation. Without a prior back press the step is
     * aborted here; after one, shouldInterceptBack has already aborted, and aborting again would
     * call proceed a second time.
     */
    private void onPromptError(int errorCode, CharSequence errorText) {
        logger.debug("BiometricPrompt cancelled with error code: {}, errorText: '{}'", errorCode, errorText);

        if (!backPressed) {
            abort();
        } else {
            // no need to handle the error, cancellation was already done by the back handling
            logger.debug("Authentication error ignored, because was already handled by onBackPressed.");
        }
    }

    private void onPromptSucceeded(BiometricPrompt.AuthenticationResult result) {
        logger.debug("Biometric authentication succeeded");
        // presenter.authenticate needs the Signature unlocked by the prompt, so a result without a
        // crypto object or signature ends in IllegalStateException instead of calling it.
        if (result.getCryptoObject() == null || result.getCryptoObject().getSignature() == null) {
            throw new IllegalStateException("Biometric signature MUST be present.");
        }
        presenter.authenticate(result.getCryptoObject().getSignature());
    }

    private void setProgressVisible(boolean visible) {
        if (visible) {
            progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
    }

    private void showBiometricPrompt(Signature signature) {
        // Prompt success and error are routed back into this fragment; the Signature goes to
        // BiometricPromptDialog.show so the success result can carry it, as onPromptSucceeded
        // requires.
        BiometricPromptBuilder callback = BiometricPromptBuilder.create(requireActivity())
                .onSuccess(this::onPromptSucceeded)
                .onError(this::onPromptError)
                .build();

        BiometricPromptDialog.show(this, buildPromptInfo(), signature, callback);
    }

    private BiometricPrompt.PromptInfo buildPromptInfo() {
        BiometricAuthConfig config = getConfig();

        BiometricPrompt.PromptInfo.Builder builder = BiometricPromptDialog.promptInfoBuilder();
        builder.setTitle(Localization.getString(config.getTitle()));
        builder.setNegativeButtonText(Localization.getString(R.string.general_action_cancel));
        if (config.getSubtitle().isPresent()) {
            builder.setSubtitle(config.getSubtitle().get());
        }

        if (config.getDescription().isPresent()) {
            builder.setDescription(Localization.getString(config.getDescription().get()));
        }

        return builder.build();
    }

    /**
     * Shared by prompt errors and back handling: the progress sheet is hidden before the step
     * continues through proceed.
     */
    private void abort() {
        setProgressVisible(false);
        proceed();
    }

    @Override
    public void showAlternative(AuthStep step) {
        logger.debug("Biometric authentication failed. Continuing with alternative step.");
        finishWithResult(AuthStepResult.withNextStep(step));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The layout lives in this bottom sheet dialog rather than in the fragment's container,
        // which is why onCreateView returns null; setCancelable(false) keeps the user from
        // dismissing it, so only this fragment's code closes it.
        progressDialog = new ScrollableBottomSheetDialog(inflater.getContext());
        progressDialog.setContentView(createView(inflater));
        progressDialog.setCancelable(false);

        setProgressVisible(true);
        presenter.attach(this);
        return null;
    }

    @Override
    public void onDestroyView() {
        // Dismissed here so the dialog does not stay on screen once the fragment's view is
        // destroyed.
        progressDialog.dismiss();
        super.onDestroyView();
    }

    @Override
    public void showLoading() {
        setProgressVisible(true);
    }

    @Override
    public void showSignature(Signature signature) {
        logger.debug("Prompt for biometric authentication");
        setProgressVisible(false);
        showBiometricPrompt(signature);
    }

    @Override
    public void showError(CoreException error) {
        logger.debug("Biometric authentication process failed.");
        setProgressVisible(false);
        failWith(error);
    }

    @Override
    public void showSuccess(AuthStepResult result) {
        logger.debug("Biometric authentication process successful.");
        setProgressVisible(false);
        finishWithResult(result);
    }

    @Override
    protected void initWithAuthData(AuthStep authStep) {
        presenter = BiometricPresenterFactory.create(authStep);
    }

    @Override
    protected void releaseResources() {
        // The null check makes repeated calls, or a call before initWithAuthData, do nothing.
        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }
    }

    @Override
    protected boolean shouldInterceptBack() {
        // The flag is set before abort so any prompt error reported afterwards is ignored by
        // onPromptError; true is returned on every back press.
        backPressed = true;
        abort();
        return true;
    }
}
