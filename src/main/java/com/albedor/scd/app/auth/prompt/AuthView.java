package com.albedor.scd.app.auth.prompt;

import com.albedor.tpmw.authentication.app.config.AppAuthenticationConfig;
import com.albedor.tpmw.core.errors.CoreException;

/**
 * Provides callbacks for the {@link AppAuthPresenter}.
 */
public interface AuthView {

  void showProgress();

  /**
   * Called with the first configured replacement whose setup is complete, after its usability
   * check succeeds.
   */
  void onReplacementChecked(AppAuthenticationConfig.ReplacementConfig replacementConfig);

  void onReplacementEnabled();

  void onReplacementFailed(CoreException e);

  /** Callbacks for the precondition checks */
  void showSetBiometrics();

  void showBiometricPrompt();
}
