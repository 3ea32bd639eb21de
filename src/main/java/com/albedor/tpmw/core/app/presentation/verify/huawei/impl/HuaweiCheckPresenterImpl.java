/*
 * Runs MaliciousAppsScanner.scan through a BackgroundTask when start() is called and maps the
 * outcome onto HuaweiCheckView. A failure is logged and shown as the exception's CoreError. A
 * result shows check failed when the scan is not enabled; otherwise it shows the harmful app list,
 * or no untrusted apps when that list is empty.
 */
package com.albedor.tpmw.core.app.presentation.verify.huawei.impl;

import com.albedor.tpmw.core.app.presentation.verify.huawei.HuaweiCheckPresenter;
import com.albedor.tpmw.core.app.presentation.verify.huawei.HuaweiCheckView;
import com.albedor.tpmw.core.backgroundtask.BackgroundTask;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.hms.MaliciousAppsScanner;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HuaweiCheckPresenterImpl extends HuaweiCheckPresenter {

  private final Logger logger = LoggerFactory.getLogger(HuaweiCheckPresenterImpl.class);
  private final MaliciousAppsScanner checker;

  public HuaweiCheckPresenterImpl(MaliciousAppsScanner checker) {
    this.checker = checker;
  }

  private void onVerifyFailed(CoreException e) {
    logger.error("Huawei SafetyDetect Apps Check failed", e);
    runWithView(view -> view.showError(e.getError()));
  }

  private void onVerifyResult(MaliciousAppsScanner.Result maliciousAppsResult) {
    if (maliciousAppsResult.isEnabled()) {
      if (maliciousAppsResult.getHarmfulApps().isEmpty()) {
        runWithView(HuaweiCheckView::showNoUntrustedApps);
      } else {
        // Unlike SignatureCheckPresenterImpl, this passes the harmful app list itself to the view.
        runWithView(view -> view.showUntrustedApps(maliciousAppsResult.getHarmfulApps()));
      }
    } else {
      runWithView(HuaweiCheckView::showCheckFailed);
    }
  }

  @Override
  public void start() {
    BackgroundTask.ofSupplier(checker::scan)
        .setCompletedCallback(this::onVerifyResult)
        .setFailureCallback(this::onVerifyFailed)
        .execute();
  }
}
