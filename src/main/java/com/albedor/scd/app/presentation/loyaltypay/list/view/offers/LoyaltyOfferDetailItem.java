package com.albedor.scd.app.presentation.loyaltypay.list.view.offers;

import com.albedor.scd.app.loyaltypay.offers.viewmodel.AvailableOfferViewModel;

/**
 * Represents an available Loyalty Pay offer, one the user can redeem, in the list.
 * @param offer - the available offer to display
 */
public final class LoyaltyOfferDetailItem implements ListItem {
  private final AvailableOfferViewModel offer;

  public LoyaltyOfferDetailItem(AvailableOfferViewModel offer) {
    this.offer = offer;
  }

  public final AvailableOfferViewModel getOffer() {
    return this.offer;
  }

  @Override
  public boolean equals(Object other) {
    if(this == other) {
      return true;
    } else if(!(other instanceof LoyaltyOfferDetailItem)) {
      return false;
    } else {
      LoyaltyOfferDetailItem otherItem = (LoyaltyOfferDetailItem)other;
      return this.offer.equals(otherItem.offer);
    }
  }

  @Override
  public int hashCode() {
    return this.offer.hashCode();
  }

  @Override
  public String toString() {
    return "LoyaltyOfferDetailItem(offer=" + this.offer + ")";
  }
}
