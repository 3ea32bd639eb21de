/*
 * Shows a biometric prompt once a callback and activity are attached and maps its outcome onto
 * that callback: success reports success, either lockout error code reports lockout, and any other
 * error reports cancel. Each attach stores a fresh token in session, and both prompt callbacks
 * compare against it, so results from a prompt replaced by a later attach or cleared by reset are
 * dropped.
 */
package com.albedor.tpmw.authentication.app.presentation.appauthentication.launch.view.controller.biometric;

import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricPrompt;

import com.albedor.tpmw.authentication.app.R;
import com.albedor.tpmw.authentication.app.presentation.appauthentication.launch.view.controller.LaunchViewController;
import com.albedor.tpmw.core.app.presentation.biometric.BiometricPromptBuilder;
import com.albedor.tpmw.core.app.presentation.biometric.BiometricPromptDialog;
import com.albedor.tpmw.dynamiclocalization.sdk.Localization;

/**
 * Launches the biometric authentication.
 */
public final class BiometricLaunchView extends LaunchViewController {
	private BiometricPrompt prompt;
	private Object session;
	@Override
	public void reset() {
		super.reset();
		// Clearing session before cancelling means any callback the cancelled prompt still
		// delivers fails the token check.
		session = null;
		if (prompt != null) {
			prompt.cancelAuthentication();
			prompt = null;
		}
	}

	@Override
	public void attach(Callback callback, AppCompatActivity activity) {
		// super.attach calls the overridden reset, so a prompt left from an earlier attach is
		// cancelled before the new token is set.
		super.attach(callback, activity);
		final Object token = new Object();
		session = token;
		BiometricPromptBuilder
				promptCallback = BiometricPromptBuilder.create(
				getActivity().getApplicationContext())
				.onSuccess(r -> {
					if (session == token) {
						callback.onSuccess();
					}
				})
				.onError((error, lockout) -> {
					if (session != token) {
						return;
					}
					if (error == BiometricPrompt.ERROR_LOCKOUT || error == BiometricPrompt.ERROR_LOCKOUT_PERMANENT) {
						callback.onLockout();
					} else {
						callback.onCancel();
					}
				})
				.build();

		BiometricPrompt.PromptInfo info = BiometricPromptDialog.promptInfoBuilder()
				.setTitle(Localization.getString(R.string.auth_appAccessLaunch_biometricAuthTitle))
				.setNegativeButtonText(Localization.getString(R.string.general_action_cancel))
				.build();

		prompt = BiometricPromptDialog.show(getActivity(), info, promptCallback);
	}
}
