package com.albedor.scd.app.ui.loyaltypay.redeem;

import com.albedor.scd.app.core.base.ErrorView;
import com.albedor.scd.app.loyaltypay.redeem.viewmodel.ScdLoyaltyPayRedeemOfferViewModel;

/**
 * Defines the display contract for a presentation of a loyalty pay offer,
 * comprising common offer related display elements.
 */
public interface OfferView extends ErrorView {

  void showProgress();

  /**
   * Replaces the displayed offer with this view model; progress and errors go through the other
   * methods.
   */
  void setOffer(ScdLoyaltyPayRedeemOfferViewModel offer);
}
