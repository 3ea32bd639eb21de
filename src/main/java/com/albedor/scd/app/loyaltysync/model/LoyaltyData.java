/*
 * Immutable value bundling an account's points balance with its available and accepted offers
 * lists, with value equality and a copy that swaps out chosen parts. copy$default decides from
 * each bit of its mask whether a property comes from the arguments or from the existing object,
 * then calls copy to build the new instance.
 */
package com.albedor.scd.app.loyaltysync.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.albedor.scd.app.loyaltypay.model2.PointsBalance;

import kotlin.jvm.internal.Intrinsics;

/**
 * Points balance together with the available and accepted offers of an account.
 */
public final class LoyaltyData {
  private final PointsBalance pointsBalance;
  private final AvailableOffersList availableOffersList;
  private final AcceptedOffersList acceptedOffersList;

  public LoyaltyData(@NonNull PointsBalance pointsBalance, @NonNull AvailableOffersList availableOffersList,
      @NonNull AcceptedOffersList acceptedOffersList) {
    this.pointsBalance = pointsBalance;
    this.availableOffersList = availableOffersList;
    this.acceptedOffersList = acceptedOffersList;
  }

  @NonNull
  public AcceptedOffersList getAcceptedOffersList() {
    return this.acceptedOffersList;
  }

  @NonNull
  public AvailableOffersList getAvailableOffersList() {
    return this.availableOffersList;
  }

  @NonNull
  public PointsBalance getPointsBalance() {
    return this.pointsBalance;
  }

  // Each set bit of the mask keeps the current value of the matching property.
  public static LoyaltyData copy$default(LoyaltyData loyaltyData, PointsBalance pointsBalance,
      AvailableOffersList availableOffersList, AcceptedOffersList acceptedOffersList, int mask, Object marker) {
    // Bit 1 is the points balance, bit 2 the available offers list and bit 4 the accepted offers
    // list. Mask 5 keeps the balance and accepted list and takes availableOffersList from the
    // arguments.
    return loyaltyData.copy((mask & 1) != 0 ? loyaltyData.pointsBalance : pointsBalance,
        (mask & 2) != 0 ? loyaltyData.availableOffersList : availableOffersList,
        (mask & 4) != 0 ? loyaltyData.acceptedOffersList : acceptedOffersList);
  }

  @NonNull
  public final LoyaltyData copy(@NonNull PointsBalance pointsBalance,
      @NonNull AvailableOffersList availableOffersList,
      @NonNull AcceptedOffersList acceptedOffersList) {
    // A new object is returned even when every argument equals the current value.
    return new LoyaltyData(pointsBalance, availableOffersList, acceptedOffersList);
  }

  public boolean equals(@Nullable Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof LoyaltyData)) {
      return false;
    } else {
      LoyaltyData that = (LoyaltyData)other;
      // Fields are compared in declaration order, and the first difference ends the check.
      if (!Intrinsics.areEqual(this.pointsBalance, that.pointsBalance)) {
        return false;
      } else if (!Intrinsics.areEqual(this.availableOffersList, that.availableOffersList)) {
        return false;
      } else {
        return Intrinsics.areEqual(this.acceptedOffersList, that.acceptedOffersList);
      }
    }
  }

  public int hashCode() {
    // With part hashes 2, 3 and 5, the result is (2 * 31 + 3) * 31 + 5 = 2020.
    int result = this.pointsBalance.hashCode();
    result = result * 31 + this.availableOffersList.hashCode();
    return result * 31 + this.acceptedOffersList.hashCode();
  }

  @NonNull
  public String toString() {
    return "ScdLoyaltyData(pointsBalance=" + this.pointsBalance + ", availableOffersList=" + this.availableOffersList + ", acceptedOffersList=" + this.acceptedOffersList + ')';
  }
}
