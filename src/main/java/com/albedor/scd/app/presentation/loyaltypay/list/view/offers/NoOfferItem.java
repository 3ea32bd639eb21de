package com.albedor.scd.app.presentation.loyaltypay.list.view.offers;

import com.albedor.scd.app.loyaltypay.model2.LoyaltyProgram;

/**
 * Represents an empty view to be displayed when user has no Loyalty Pay offers.
 * @param loyaltyProgram - the used loyalty program
 */
public final class NoOfferItem implements ListItem {
  private final LoyaltyProgram loyaltyProgram;

  public NoOfferItem(LoyaltyProgram loyaltyProgram) {
    this.loyaltyProgram = loyaltyProgram;
  }

  public final LoyaltyProgram getLoyaltyProgram() {
    return this.loyaltyProgram;
  }

  @Override
  public boolean equals(Object other) {
    if(this == other) {
      return true;
    } else if(!(other instanceof NoOfferItem)) {
      return false;
    } else {
      NoOfferItem otherItem = (NoOfferItem)other;
      // Programs are compared by identity, so two items are equal only when both hold the same
      // program instance.
      return this.loyaltyProgram == otherItem.loyaltyProgram;
    }
  }

  @Override
  public int hashCode() {
    // loyaltyProgram must not be null. Hashing an item with a null program throws
    // NullPointerException.
    return this.loyaltyProgram.hashCode();
  }

  @Override
  public String toString() {
    return "ScdLoyaltyPayNoOfferItem(loyaltyProgram=" + this.loyaltyProgram + ")";
  }
}
