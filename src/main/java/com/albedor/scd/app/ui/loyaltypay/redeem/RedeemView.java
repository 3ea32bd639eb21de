package com.albedor.scd.app.ui.loyaltypay.redeem;

import com.albedor.tpmw.core.common.presenter.Presenter;

/**
 * Presenter contract of the loyalty pay redemption.
 */
public interface RedeemView extends Presenter<ConfirmationView> {

  /**
   * Submits the redemption of the loaded offer under the given terms of use URL.
   */
  void acceptOffer(String termsAndConditionsUrl);

  /**
   * Loads (again) the offer to confirm.
   */
  void load();
}
