/*
 * Runs the signature-based biometric launch by pairing itself, as the SignatureView, with a
 * presenter from SignatureControllerFactory. On attach the presenter loads a signature in the
 * background and calls showPrompt, which shows a biometric prompt bound to that signature; a
 * successful prompt hands its result back to the presenter to authenticate. The presenter's
 * answers become LaunchViewController notifications: success, failure, or a localized error once
 * access was disabled. Prompt errors become lockout or cancel.
 */
package com.albedor.tpmw.authentication.app.presentation.appauthentication.launch.view.controller.signature.view;

import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricPrompt;

import com.albedor.tpmw.authentication.app.R;
import com.albedor.tpmw.authentication.app.presentation.appauthentication.launch.view.controller.LaunchViewController;
import com.albedor.tpmw.authentication.app.presentation.appauthentication.launch.view.controller.signature.BiometricSignatureController;
import com.albedor.tpmw.authentication.app.presentation.appauthentication.launch.view.controller.signature.SignatureView;
import com.albedor.tpmw.authentication.app.presentation.appauthentication.launch.view.controller.signature.factory.SignatureControllerFactory;
import com.albedor.tpmw.core.app.presentation.biometric.BiometricPromptBuilder;
import com.albedor.tpmw.core.app.presentation.biometric.BiometricPromptDialog;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.dynamiclocalization.sdk.Localization;

import java.security.Signature;

/**
 * Launches the biometric-only access. The logic is delegated to a {@link BiometricSignatureController}.
 */
public final class BiometricSignatureLaunchView extends LaunchViewController implements SignatureView {
	private BiometricSignatureController presenter;
	private BiometricPrompt prompt;

	@Override
	public void reset() {
		// Tears down the presenter and prompt from a previous attach; attach relies on this
		// through super.attach.
		super.reset();
		if (presenter != null) {
			presenter.detach();
			presenter = null;
		}
		if (prompt != null) {
			prompt.cancelAuthentication();
			prompt = null;
		}
	}

	@Override
	public void onAuthSuccess() {
		notifySuccess();
	}

	private void onPromptSucceeded(BiometricPrompt.AuthenticationResult result) {
		presenter.authenticate(result);
	}

	/**
	 * Both lockout codes report lockout, and every other prompt error code reports cancel.
	 */
	private void onPromptError(int error, CharSequence lockout) {
		if (error == BiometricPrompt.ERROR_LOCKOUT || error == BiometricPrompt.ERROR_LOCKOUT_PERMANENT) {
			notifyLockout();
		} else {
			notifyCancelled();
		}
	}

	@Override
	public void showPrompt(Signature signature) {
		BiometricPromptBuilder
				promptCallback = BiometricPromptBuilder.create(getActivity()
				.getApplicationContext())
				.onSuccess(this::onPromptSucceeded)
				.onError(this::onPromptError)
				.build();

		BiometricPrompt.PromptInfo info = BiometricPromptDialog.promptInfoBuilder()
				.setTitle(Localization.getString(R.string.auth_appAccessLaunch_biometricAuthTitle))
				.setNegativeButtonText(Localization.getString(R.string.general_action_cancel))
				.build();

		prompt = BiometricPromptDialog.show(getActivity(), info, signature, promptCallback);
	}

	/**
	 * Reached after the presenter disabled biometric-only access because authentication failed
	 * with the custom error code. It reports a fixed localized title and message whether disabling
	 * succeeded or not.
	 */
	@Override
	public void onAccessDisabled() {
		notifyError(
				Localization.getString(R.string.auth_appAccessLaunch_biometricAuthNoLongerAcceptedErrorTitle),
				Localization.getString(R.string.auth_appAccessLaunch_biometricAuthNoLongerAcceptedErrorMessage));
	}

	@Override
	public void showError(CoreException error) {
		notifyFailure(error);
	}

	@Override
	public void attach(Callback callback, AppCompatActivity activity) {
		super.attach(callback, activity);
		// The presenter needs this view attached before loadSignature, since its background result
		// is delivered to the view as showPrompt.
		presenter = SignatureControllerFactory.create();
		presenter.attach(this);
		presenter.loadSignature();
	}
}
