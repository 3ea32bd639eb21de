/*
 * Starts the device lockscreen authentication through BiometricAuthHelper on attach and reports
 * success, or cancel for any error, to the callback passed in. The attempt token works as in the
 * biometric launcher: an error that arrives after reset or after a newer attach no longer matches
 * and is ignored.
 */
package com.albedor.tpmw.authentication.app.presentation.appauthentication.launch.view.controller.lockscreen;

import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricPrompt;

import com.albedor.tpmw.authentication.app.R;
import com.albedor.tpmw.authentication.app.presentation.appauthentication.launch.view.controller.LaunchViewController;
import com.albedor.tpmw.core.app.presentation.lockscreen.BiometricAuthHelper;
import com.albedor.tpmw.dynamiclocalization.sdk.Localization;

/**
 * Launches the Android lockscreen authentication.
 */
public final class LockscreenLaunchView extends LaunchViewController {
	private BiometricPrompt prompt;
	private Object attempt;
	@Override
	public void reset() {
		super.reset();
		attempt = null;
		if (prompt != null) {
			prompt.cancelAuthentication();
			prompt = null;
		}
	}

	@Override
	public void attach(Callback callback, AppCompatActivity activity) {
		// This runs the overridden reset first, which cancels a prompt still open from an earlier
		// attach. The activity must be non-null because the prompt is shown on it.
		super.attach(callback, activity);
		final Object token = new Object();
		attempt = token;
		BiometricAuthHelper.AuthenticationCallback authenticationCallback = BiometricAuthHelper.AuthenticationCallback.builder()
			.setSuccessCallback(callback::onSuccess)
			.setErrorCallback(() -> {
				if (attempt == token) {
					callback.onCancel();
				}
			})
			.build();

		String authenticationTitle = Localization.getString(R.string.auth_appAccessLaunch_lockscreenAuthTitle);
		prompt = BiometricAuthHelper.authenticate(getActivity(), authenticationTitle, authenticationCallback);
	}
}
