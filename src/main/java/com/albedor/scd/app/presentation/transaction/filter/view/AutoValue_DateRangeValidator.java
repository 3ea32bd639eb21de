/*
 * Adds Android Parcelable support to the date range value. writeToParcel writes start and then end
 * as two longs, and CREATOR reads them back in that order to rebuild an equal instance.
 */
package com.albedor.scd.app.presentation.transaction.filter.view;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_DateRangeValidator extends $AutoValue_DateRangeValidator {

    AutoValue_DateRangeValidator(
        long minimumDate,
        long maximumDate) {
      super(minimumDate, maximumDate);
    }

    public static final Parcelable.Creator<AutoValue_DateRangeValidator> CREATOR
        = new Parcelable.Creator<AutoValue_DateRangeValidator>() {
      @Override
      public AutoValue_DateRangeValidator createFromParcel(Parcel in) {
        // Arguments are evaluated left to right, so the first readLong is the start and the second
        // is the end, matching writeToParcel.
        return new AutoValue_DateRangeValidator(
            in.readLong(),
            in.readLong()
        );
      }

      @Override
      public AutoValue_DateRangeValidator[] newArray(int size) {
        return new AutoValue_DateRangeValidator[size];
      }
    };

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeLong(getStart());
      dest.writeLong(getEnd());
    }
  }
