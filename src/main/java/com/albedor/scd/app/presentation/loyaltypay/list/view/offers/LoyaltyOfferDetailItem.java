package com.albedor.scd.app.presentation.loyaltypay.list.view.offers;

import com.albedor.scd.app.loyaltypay.offers.viewmodel.AvailableOfferViewModel;

/**
 * Represents an available Loyalty Pay offer, one the user can redeem, in the list.
 * @param offer - the available offer to display
 */
public final class LoyaltyOfferDetailItem extends ValueItem<AvailableOfferViewModel> {

  public LoyaltyOfferDetailItem(AvailableOfferViewModel offer) {
    super(offer);
  }

  public final AvailableOfferViewModel getOffer() {
    return this.getValue();
  }
}
