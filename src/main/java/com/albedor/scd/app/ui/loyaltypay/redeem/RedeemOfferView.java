package com.albedor.scd.app.ui.loyaltypay.redeem;

/**
 * Defines the display contract for a presentation of a redeem offer,
 * comprising common offer related display elements.
 */
public interface RedeemOfferView extends OfferView {

  /**
   * Asks the view to present the terms of use.
   */
  void showTermsOfUse();

  /**
   * Asks the view to present that the offer could not be loaded.
   */
  void showLoadingFailed();
}
