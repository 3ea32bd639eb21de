/*
 * Adds Android Parcelable support to the payment instructions value. writeToParcel writes the
 * twelve Optional fields as Serializable objects in a fixed order. CREATOR reads them back in that
 * same order and rebuilds an instance through the null-checking superclass constructor.
 */
package com.albedor.scd.app.presentation.statements;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Optional;

final class AutoValue_ScdPaymentInstructionsData extends $AutoValue_ScdPaymentInstructionsData {

  /**
   * Android looks up a public static CREATOR field to unparcel this type. The reads in
   * createFromParcel must stay in the same order as the writes in writeToParcel; adding a field in
   * only one of the two places would shift every later value.
   */
  public static final Parcelable.Creator<AutoValue_ScdPaymentInstructionsData> CREATOR
      = new Parcelable.Creator<AutoValue_ScdPaymentInstructionsData>() {
    @Override
    public AutoValue_ScdPaymentInstructionsData createFromParcel(Parcel in) {
      // The unchecked casts assume that each Serializable slot holds an Optional of String, which
      // is what writeToParcel puts there.
      return new AutoValue_ScdPaymentInstructionsData(
              (Optional<java.lang.String>) in.readSerializable(),
              (Optional<java.lang.String>) in.readSerializable(),
              (Optional<java.lang.String>) in.readSerializable(),
              (Optional<java.lang.String>) in.readSerializable(),
              (Optional<java.lang.String>) in.readSerializable(),
              (Optional<java.lang.String>) in.readSerializable(),
              (Optional<java.lang.String>) in.readSerializable(),
              (Optional<java.lang.String>) in.readSerializable(),
              (Optional<java.lang.String>) in.readSerializable(),
              (Optional<java.lang.String>) in.readSerializable(),
              (Optional<java.lang.String>) in.readSerializable(),
              (Optional<java.lang.String>) in.readSerializable()
      );
    }

    @Override
    public AutoValue_ScdPaymentInstructionsData[] newArray(int size) {
      return new AutoValue_ScdPaymentInstructionsData[size];
    }
  };

  AutoValue_ScdPaymentInstructionsData(
      Optional<String> amount,
      Optional<String> minimumPaymentAmount,
      Optional<String> payableUntil,
      Optional<String> bankAccountNumber,
      Optional<String> paymentReferenceNumber,
      Optional<String> depositFor,
      Optional<String> inFavourOf,
      Optional<String> paymentMethod,
      Optional<String> ibanNumber,
      Optional<String> bankClearingNumber,
      Optional<String> swiftNumber,
      Optional<String> remark) {
    // Passes the values on unchanged, so the superclass constructor's null checks also apply to
    // instances read from a Parcel.
    super(amount, minimumPaymentAmount, payableUntil, bankAccountNumber, paymentReferenceNumber, depositFor, inFavourOf, paymentMethod, ibanNumber, bankClearingNumber, swiftNumber, remark);
  }

  /**
   * Writes the fields in the same order as the constructor parameters; the flags argument is not
   * used.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeSerializable(getAmount());
    dest.writeSerializable(getMinimumPaymentAmount());
    dest.writeSerializable(getPayableUntil());
    dest.writeSerializable(getBankAccountNumber());
    dest.writeSerializable(getPaymentReferenceNumber());
    dest.writeSerializable(getDepositFor());
    dest.writeSerializable(getInFavourOf());
    dest.writeSerializable(getPaymentMethod());
    dest.writeSerializable(getIbanNumber());
    dest.writeSerializable(getBankClearingNumber());
    dest.writeSerializable(getSwiftNumber());
    dest.writeSerializable(getRemark());
  }

  /**
   * Returns zero because no field holds special objects such as file descriptors.
   */
  @Override
  public int describeContents() {
    return 0;
  }
}
