package com.albedor.tpmw.threeds.auth.ui.feature.challenge;

import com.albedor.tpmw.core.errors.CoreException;

/** View for submitting a challenge code. */
public interface ChallengeView {

  /**
   * Present an error to the user.
   *
   * @param coreException the error to display
   */
  void showError(CoreException coreException);

  /** Show a loading state. */
  void showLoading();

  /** Hide the loading state. */
  void hideLoading();
}
