/*
 * Callbacks a loyalty-pay presenter uses to drive its widget: loading, loaded or stale data with
 * an activation flag, errors, sync status, and hiding the widget.
 */
package com.albedor.scd.app.loyaltypay.widget;

import com.albedor.scd.app.loyaltypay.model.LoyaltyPayWidgetViewModel;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.common.sync.SyncStatus;

public interface LoyaltyPayView {

  void showLoading();

  void showError(CoreException error);

  void setSyncState(SyncStatus syncState);

  void showLoadedData(LoyaltyPayWidgetViewModel data, boolean isActivated);

  void showStaleData(LoyaltyPayWidgetViewModel data, boolean isActivated);

  void hideContainer();
}
