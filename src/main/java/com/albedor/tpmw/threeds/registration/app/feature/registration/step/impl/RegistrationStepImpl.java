/*
 * Loads the merchant whitelist of one card through the data source on a background task, once when
 * created and again on each execute. It passes the result to the view's showSettings, or the
 * failure to showError.
 */
package com.albedor.tpmw.threeds.registration.app.feature.registration.step.impl;

import com.albedor.tpmw.core.backgroundtask.BackgroundTask;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.v2.threeds.registration.merchantwhitelist.GetMerchantWhitelistRequestV2;
import com.albedor.tpmw.threeds.registration.app.feature.merchant.MerchantDataSource;
import com.albedor.tpmw.threeds.registration.app.feature.merchant.MerchantEntry;
import com.albedor.tpmw.threeds.registration.app.feature.registration.step.RegistrationStep;

import java.util.List;

/**
 * Loads the 3DS settings of one card when attached and on every execute.
 */
public final class RegistrationStepImpl extends RegistrationStep {

  private final TextValue cardId;
  private final GetMerchantWhitelistRequestV2 request;
  private final MerchantDataSource dataSource;

  public RegistrationStepImpl(TextValue cardId, GetMerchantWhitelistRequestV2 request, MerchantDataSource dataSource) {
    this.cardId = cardId;
    this.request = request;
    this.dataSource = dataSource;
  }

  @Override
  protected void onCreate() {
    // The first load starts as soon as the step is created, without waiting for an explicit
    // execute.
    execute();
  }

  @Override
  public void execute() {
    // Each call starts its own background load, and results are delivered through the callbacks
    // below.
    BackgroundTask.ofSupplier(() -> dataSource.load(request, cardId))
        .setCompletedCallback(this::onLoaded)
        .setFailureCallback(this::onLoadFailed)
        .execute();
  }

  private void onLoaded(List<MerchantEntry> whitelist) {
    // The loaded list is handed to the view through runWithView.
    runWithView(view -> view.showSettings(whitelist));
  }

  private void onLoadFailed(CoreException error) {
    runWithView(view -> view.showError(error));
  }
}
