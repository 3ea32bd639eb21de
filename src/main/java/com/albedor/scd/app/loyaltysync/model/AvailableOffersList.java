/*
 * Immutable wrapper around a list of available offers whose equality, hash and text come straight
 * from that list.
 */
package com.albedor.scd.app.loyaltysync.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.albedor.scd.app.loyaltypay.model2.AvailableOffer;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * List of available offers.
 */
public final class AvailableOffersList {
  private final List<AvailableOffer> offers;

  public AvailableOffersList(List<AvailableOffer> offers) {
    this.offers = offers;
  }

  @NonNull
  public List<AvailableOffer> getOffers() {
    return offers;
  }

  public boolean equals(@Nullable Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof AvailableOffersList)) {
      return false;
    } else {
      AvailableOffersList that = (AvailableOffersList)other;
      // Two wrappers are equal exactly when their lists are equal under null-safe comparison.
      if (!Intrinsics.areEqual(this.offers, that.offers)) {
        return false;
      } else {
        return true;
      }
    }
  }

  public int hashCode() {
    // Same hash as the wrapped list, which keeps it consistent with equals.
    return this.offers.hashCode();
  }

  @NonNull
  public String toString() {
    return "ScdAvailableOffersList(offers=" + this.offers + ')';
  }
}
