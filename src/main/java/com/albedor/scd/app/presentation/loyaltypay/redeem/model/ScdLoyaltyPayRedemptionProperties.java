/*
 * Holds the money amount and the number of points the user chose for a loyalty-pay redemption as
 * one value. It implements Parcelable so it can travel between Android components. writeToParcel
 * and the Creator must handle the two fields in the same order. Equality and hashing cover both
 * fields.
 */
package com.albedor.scd.app.presentation.loyaltypay.redeem.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

import kotlin.jvm.internal.Intrinsics;

public final class ScdLoyaltyPayRedemptionProperties implements Parcelable {
  public static final Parcelable.Creator<ScdLoyaltyPayRedemptionProperties> CREATOR;

  private final BigDecimal amount;

  private final BigDecimal selectedPoints;

  static {
    CREATOR = new Creator();
  }

  public ScdLoyaltyPayRedemptionProperties(final BigDecimal amount, final BigDecimal selectedPoints) {
    super();
    this.amount = amount;
    this.selectedPoints = selectedPoints;
  }

  public final BigDecimal getAmount() {
    return this.amount;
  }

  public final BigDecimal getSelectedPoints() {
    return this.selectedPoints;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public boolean equals(final Object other) {
    if (this == other) return true;
    else {
      if (!(other instanceof ScdLoyaltyPayRedemptionProperties)) return false;
      else {
        ScdLoyaltyPayRedemptionProperties scdLoyaltyPayRedemptionProperties = (ScdLoyaltyPayRedemptionProperties) other;
        // Intrinsics.areEqual uses BigDecimal.equals, which also compares scale, so 1.0 and 1.00
        // are treated as different amounts.
        if (!Intrinsics.areEqual(amount, scdLoyaltyPayRedemptionProperties.amount)) return false;
        else if (!Intrinsics.areEqual(selectedPoints, scdLoyaltyPayRedemptionProperties.selectedPoints)) return false;
        else return true;
      }
    }
  }

  @Override
  public int hashCode() {
    // Both fields must be non-null here, because a null field throws NullPointerException. For
    // example, hash codes of 3 and 5 give 3 * 31 + 5 = 98.
    return amount.hashCode() * 31 + selectedPoints.hashCode();
  }

  @Override
  public String toString() {
    return "ScdLoyaltyPayRedemptionProperties(amount=" + amount + ", selectedPoints=" + selectedPoints + ")";
  }

  @Override
  public void writeToParcel(final Parcel out, final int flags) {
    // BigDecimal is written as a Serializable. The amount goes first and selectedPoints second,
    // matching the reads in createFromParcel.
    out.writeSerializable(this.amount);
    out.writeSerializable(this.selectedPoints);
  }

  static final class Creator implements Parcelable.Creator<ScdLoyaltyPayRedemptionProperties> {
    @Override
    public final ScdLoyaltyPayRedemptionProperties createFromParcel(final Parcel in) {
      // Java evaluates the arguments left to right, so the first read fills amount and the second
      // fills selectedPoints.
      return new ScdLoyaltyPayRedemptionProperties((BigDecimal) in.readSerializable(), (BigDecimal) in.readSerializable());
    }

    @Override
    public final ScdLoyaltyPayRedemptionProperties[] newArray(final int size) {
      return new ScdLoyaltyPayRedemptionProperties[size];
    }
  }
}
