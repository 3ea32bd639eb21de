package com.albedor.tpmw.authentication.app.login.view;

import com.albedor.tpmw.authentication.mode.AuthMode;
import com.albedor.tpmw.authentication.model.BiometryAuthRequest;
import com.albedor.tpmw.core.errors.CoreException;

/**
 * The view to handle authentication.
 */
public interface AuthView {

  /**
   * Shows the given replacement authentication to the user.
   */
  void showReplacement(BiometryAuthRequest request);

  /**
   * DefaultAuthPresenter passes the boolean result of AuthStepHelper.process here.
   */
  void setLoading(boolean loading);

  /**
   * Called before an authentication step starts in the background.
   */
  void showCheckingReplacement();

  /**
   * Shows the login for the given request.
   */
  void showLogin(BiometryAuthRequest request);

  void showError(CoreException error);

  /**
   * Shows the login for the given request together with a replacement auth mode.
   */
  void showLoginWithReplacement(
      BiometryAuthRequest bootstrappedAuth, AuthMode replacement, boolean assumeSameCredentials);

  /**
   * Shown when there is no stored request, or when loading it or checking the replacement fails.
   */
  void showInitialScreen();
}
