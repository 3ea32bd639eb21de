/*
 * Adds Android Parcelable support to the filter criteria. writeToParcel writes the account id as a
 * string, the five Optionals as Serializable objects and the card ids as a list. CREATOR reads
 * them back in exactly that order.
 */
package com.albedor.scd.app.presentation.transaction.filter.view;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Optional;

import java.util.List;

final class AutoValue_ScdCriteria extends $AutoValue_ScdCriteria {

  AutoValue_ScdCriteria(
      String issuingAccountId,
      Optional<String> minimumAmount,
      Optional<String> maximumAmount,
      Optional<Long> minimumDate,
      Optional<Long> maximumDate,
      Optional<String> statementId,
      List<String> selectedCardIds) {
    super(
        issuingAccountId,
        minimumAmount,
        maximumAmount,
        minimumDate,
        maximumDate,
        statementId,
        selectedCardIds);
  }

  public static final Parcelable.Creator<AutoValue_ScdCriteria> CREATOR
      = new Parcelable.Creator<AutoValue_ScdCriteria>() {
    @Override
    public AutoValue_ScdCriteria createFromParcel(Parcel in) {
      // Reads must follow the write order; the Optional casts are unchecked, and the list is read
      // with the class loader of ScdCriteria.
      return new AutoValue_ScdCriteria(
          in.readString(),
          (Optional<String>) in.readSerializable(),
          (Optional<String>) in.readSerializable(),
          (Optional<Long>) in.readSerializable(),
          (Optional<Long>) in.readSerializable(),
          (Optional<String>) in.readSerializable(),
          in.readArrayList(ScdCriteria.class.getClassLoader())
      );
    }

    @Override
    public AutoValue_ScdCriteria[] newArray(int size) {
      return new AutoValue_ScdCriteria[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(getIssuingAccountId());
    dest.writeSerializable(getMinAmount());
    dest.writeSerializable(getMaxAmount());
    dest.writeSerializable(getFromDate());
    dest.writeSerializable(getToDate());
    dest.writeSerializable(getStatementId());
    // The card ids are written last, matching the readArrayList at the end of createFromParcel.
    dest.writeList(getCardIds());
  }
}
