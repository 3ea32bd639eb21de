/*
 * Immutable holder pairing accepted offers with a flag telling whether another page follows;
 * equality, hash and text cover both fields.
 */
package com.albedor.scd.app.loyaltysync.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.albedor.scd.app.loyaltypay.model2.AcceptedOffer;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Accepted offers together with whether a further page exists.
 */
public final class AcceptedOffersList {
  private final List<AcceptedOffer> offers;
  private final boolean hasNextPage;

  public AcceptedOffersList(List<AcceptedOffer> offers, boolean hasNextPage) {
    this.offers = offers;
    this.hasNextPage = hasNextPage;
  }

  public boolean getHasNextPage() {
    return hasNextPage;
  }

  @NonNull
  public List<AcceptedOffer> getOffers() {
    return offers;
  }

  public boolean equals(@Nullable Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof AcceptedOffersList)) {
      return false;
    } else {
      AcceptedOffersList that = (AcceptedOffersList)other;
      // Intrinsics.areEqual compares the lists null-safely by their own equals, so the same offers
      // in the same order match.
      if (!Intrinsics.areEqual(this.offers, that.offers)) {
        return false;
      } else {
        return this.hasNextPage == that.hasNextPage;
      }
    }
  }

  public int hashCode() {
    // With an offers hash of 7 and hasNextPage true, the result is 7 * 31 + 1 = 218.
    int result = this.offers.hashCode();
    return result * 31 + (this.hasNextPage ? 1 : 0);
  }

  @NonNull
  public String toString() {
    return "ScdAcceptedOffersList(offers=" + this.offers + ", hasNextPage=" + this.hasNextPage + ')';
  }
}
