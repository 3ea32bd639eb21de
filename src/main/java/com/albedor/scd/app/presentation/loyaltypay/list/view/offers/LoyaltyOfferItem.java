package com.albedor.scd.app.presentation.loyaltypay.list.view.offers;

import com.albedor.scd.app.loyaltypay.offers.viewmodel.AcceptedOfferViewModel;

/**
 * Represents an accepted Loyalty Pay offer in the list.
 * @param offer - the accepted offer to display
 */
public final class LoyaltyOfferItem implements ListItem {
  private final AcceptedOfferViewModel offer;

  public LoyaltyOfferItem(AcceptedOfferViewModel offer) {
    this.offer = offer;
  }

  public final AcceptedOfferViewModel getOffer() {
    return this.offer;
  }

  @Override
  public boolean equals(Object other) {
    if(this == other) {
      return true;
    } else if(!(other instanceof LoyaltyOfferItem)) {
      return false;
    } else {
      LoyaltyOfferItem otherItem = (LoyaltyOfferItem)other;
      return this.offer.equals(otherItem.offer);
    }
  }

  @Override
  public int hashCode() {
    return this.offer.hashCode();
  }

  @Override
  public String toString() {
    return "LoyaltyOfferItem(offer=" + this.offer + ")";
  }
}
