package com.albedor.scd.app.presentation.loyaltypay.list.view.offers;

import com.albedor.scd.app.loyaltypay.offers.viewmodel.AcceptedOfferViewModel;

/**
 * Represents an accepted Loyalty Pay offer in the list.
 * @param offer - the accepted offer to display
 */
public final class LoyaltyOfferItem extends ValueItem<AcceptedOfferViewModel> {

  public LoyaltyOfferItem(AcceptedOfferViewModel offer) {
    super(offer);
  }

  public final AcceptedOfferViewModel getOffer() {
    return this.getValue();
  }
}
