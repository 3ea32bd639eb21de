/*
 * Forwards a submitted challenge code to an SDK-side ChallengeView through setOtp on a
 * BackgroundTask. Loading is shown before the call, and afterwards either hidden or replaced by
 * the error.
 */
package com.albedor.tpmw.threeds.auth.ui.feature.challenge.impl;

import com.albedor.tpmw.core.backgroundtask.BackgroundTask;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.threeds.auth.sdk.error.challenge.ChallengeView;
import com.albedor.tpmw.threeds.auth.ui.feature.challenge.ChallengePresenterBase;

public class ChallengePresenterImpl extends ChallengePresenterBase {

  /**
   * This is the SDK-side ChallengeView, not the UI view of the same name, which is why the UI view
   * is written out by its full name below.
   */
  private final ChallengeView registrar;

  ChallengePresenterImpl(ChallengeView registrar) {
    this.registrar = registrar;
  }

  public static ChallengePresenterBase create(ChallengeView registrar) {
    return new ChallengePresenterImpl(registrar);
  }

  private void register(String password) throws CoreException {
    registrar.setOtp(password);
  }

  private void onRegistered() {
    runWithView(com.albedor.tpmw.threeds.auth.ui.feature.challenge.ChallengeView::hideLoading);
  }

  private void onRegisterError(CoreException error) {
    runWithView(it -> it.showError(error));
  }

  @Override
  public void submitCode(String code) {
    runWithView(com.albedor.tpmw.threeds.auth.ui.feature.challenge.ChallengeView::showLoading);
    BackgroundTask.ofRunnable(() -> register(code))
        .setCompletedAction(this::onRegistered)
        .setFailureCallback(this::onRegisterError)
        .execute();
  }
}
