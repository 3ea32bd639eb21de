/*
 * Lets the user get past app launch by confirming the device lock screen, acting as the
 * FallbackView of a controller that attach() creates and reset() releases. The controller calls
 * back through FallbackView: onPrimaryAction opens the system prompt, and a passed prompt calls
 * start() on the controller. onSecondaryAction, showError and onAuthSuccess each turn into one of
 * the notify calls of LaunchViewController. The controller and the open prompt exist only between
 * attach() and reset().
 */
package com.albedor.tpmw.authentication.app.presentation.appauthentication.launch.view.lockscreen;

import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricPrompt;

import com.albedor.tpmw.authentication.app.R;
import com.albedor.tpmw.authentication.app.presentation.appauthentication.launch.view.controller.LaunchViewController;
import com.albedor.tpmw.authentication.app.presentation.appauthentication.launch.view.controller.fallback.FallbackController;
import com.albedor.tpmw.authentication.app.presentation.appauthentication.launch.view.controller.fallback.FallbackView;
import com.albedor.tpmw.authentication.app.presentation.appauthentication.launch.view.controller.fallback.factory.FallbackControllerFactory;
import com.albedor.tpmw.core.app.presentation.lockscreen.BiometricAuthHelper;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.dynamiclocalization.sdk.Localization;

public final class LockscreenLaunchView extends LaunchViewController implements FallbackView {
  private FallbackController launchPresenter;
  /**
   * Kept only so reset() can cancel a prompt that is still showing; it stays null while no prompt
   * has been opened.
   */
  private BiometricPrompt biometricPrompt;

  /**
   * start() begins the remote lockscreen authentication, whose outcome the presenter reports.
   */
  private void proceedAfterAuth() {
    launchPresenter.start();
  }

  @Override
  public void onPrimaryAction() {
    // An error or dismissal from the prompt goes to notifyCancelled, not notifyFailure; only
    // success moves the flow on.
    final BiometricAuthHelper.AuthenticationCallback callback =
        BiometricAuthHelper.AuthenticationCallback.builder()
            .setSuccessCallback(this::proceedAfterAuth)
            .setErrorCallback(this::notifyCancelled)
            .build();

    final String title =
        Localization.getString(R.string.auth_appAccessLaunch_lockscreenAuthTitle);
    biometricPrompt = BiometricAuthHelper.authenticate(getActivity(), title, callback);
  }

  @Override
  public void onSecondaryAction() {
    final String title =
        Localization.getString(R.string.auth_appAccessLaunch_lockscreenAuthNoLongerAcceptedErrorTitle);
    final String message = Localization.getString(
        R.string.auth_appAccessLaunch_lockscreenAuthNoLongerAcceptedErrorMessage);
    notifyError(title, message);
  }

  @Override
  public void showError(CoreException error) {
    notifyFailure(error);
  }

  @Override
  public void reset() {
    // The base reset runs first. Both null checks let reset() run before attach() or twice in a
    // row without touching a released controller or prompt.
    super.reset();

    if (launchPresenter != null) {
      launchPresenter.detach();
      launchPresenter = null;
    }

    if (biometricPrompt != null) {
      biometricPrompt.cancelAuthentication();
      biometricPrompt = null;
    }
  }

  @Override
  public void onAuthSuccess() {

    notifyLockout();
  }

  @Override
  public void attach(Callback callback, AppCompatActivity activity) {
    super.attach(callback, activity);

    // Each attach builds a new controller, so a view attached again after reset() never reuses a
    // detached one.
    launchPresenter = FallbackControllerFactory.create();
    launchPresenter.attach(this);
  }
}
