package com.albedor.scd.app.ui.loyaltypay.redeem;

import com.albedor.tpmw.core.common.presenter.Presenter;

/**
 * Presenter contract of the loyalty pay redemption.
 */
public interface RedeemView extends Presenter<ConfirmationView> {

  /**
   * Takes a message that is already resolved, not a resource id.
   */
  void showError(String errorMessage);

  /**
   * Ends the redemption flow.
   */
  void dismiss();
}
