package com.albedor.scd.app.ui.loyaltypay.redeem;

/**
 * Defines the display contract for a presentation of a loyalty pay confirmation screen.
 */
public interface ConfirmationView extends OfferView {

  /**
   * Asks the view to carry out the redemption the user has confirmed.
   */
  void confirmRedeem();
}
