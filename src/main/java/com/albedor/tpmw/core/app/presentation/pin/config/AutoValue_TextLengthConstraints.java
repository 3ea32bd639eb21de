/*
 * Concrete, parcelable form of the text length constraints. writeToParcel writes minLength and
 * then maxLength as ints. CREATOR rebuilds an instance by reading them back in the same order
 * through the package constructor, which skips the range check that TextLengthConstraints.create
 * performs.
 */
package com.albedor.tpmw.core.app.presentation.pin.config;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_TextLengthConstraints extends $AutoValue_TextLengthConstraints {

  public static final Parcelable.Creator<AutoValue_TextLengthConstraints> CREATOR
          = new Parcelable.Creator<AutoValue_TextLengthConstraints>() {
    public AutoValue_TextLengthConstraints createFromParcel(Parcel in) {
      // Java evaluates arguments left to right, so the first readInt becomes minLength, matching
      // the write order.
      return new AutoValue_TextLengthConstraints(in.readInt(), in.readInt() );
    }
    public AutoValue_TextLengthConstraints[] newArray(int size) {
      return new AutoValue_TextLengthConstraints[size];
    }
  };

  AutoValue_TextLengthConstraints(
        int minLength,
        int maxLength) {
    super(minLength, maxLength);
  }

  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt( getMinLength() );
    dest.writeInt( getMaxLength() );
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
