/*
 * Runs HarmfulAppsCheck.check through a BackgroundTask when start() is called and maps the outcome
 * onto SignatureCheckView. A failure is logged and shown as the exception's CoreError. A result
 * shows check failed when the check is not enabled; otherwise it shows untrusted apps or no
 * untrusted apps, depending on whether the harmful app list is empty.
 */
package com.albedor.tpmw.core.app.presentation.verify.apps.impl;

import com.albedor.tpmw.core.app.presentation.verify.apps.SignatureCheckPresenter;
import com.albedor.tpmw.core.app.presentation.verify.apps.SignatureCheckView;
import com.albedor.tpmw.core.backgroundtask.BackgroundTask;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.safetynet.HarmfulAppsCheck;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SignatureCheckPresenterImpl extends SignatureCheckPresenter {

  private final Logger logger = LoggerFactory.getLogger(SignatureCheckPresenterImpl.class);
  private final HarmfulAppsCheck checker;

  public SignatureCheckPresenterImpl(HarmfulAppsCheck checker) {
    this.checker = checker;
  }

  private void onVerifyFailed(CoreException e) {
    logger.error("Verify apps failed", e);
    runWithView(view -> view.showError(e.getError()));
  }

  private void onVerifyResult(HarmfulAppsCheck.HarmfulAppsResult unknownAppsResult) {
    // isEnabled is tested first, so a disabled check shows showCheckFailed whatever its harmful
    // app list holds; this view never receives the app names.
    if (unknownAppsResult.isEnabled()) {
      if (unknownAppsResult.getHarmfulApps().isEmpty()) {
        runWithView(SignatureCheckView::showNoUntrustedApps);
      } else {
        runWithView(SignatureCheckView::showUntrustedApps);
      }
    } else {
      runWithView(SignatureCheckView::showCheckFailed);
    }
  }

  @Override
  public void start() {
    BackgroundTask.ofSupplier(checker::check)
        .setCompletedCallback(this::onVerifyResult)
        .setFailureCallback(this::onVerifyFailed)
        .execute();
  }
}
