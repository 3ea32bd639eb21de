/*
 * Concrete Range that makes its generated value base Parcelable. It writes step, min, max and the
 * two label Optionals, and CREATOR reads them back in the same order to rebuild an equal value.
 */
package com.albedor.tpmw.core.app.presentation.input.range;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Optional;

final class AutoValue_TpmwRangeInputConfig_Range extends $AutoValue_TpmwRangeInputConfig_Range {

    AutoValue_TpmwRangeInputConfig_Range(
        double step,
        double min,
        double max,
        Optional<Integer> minLabelResId,
        Optional<Integer> maxLabelResId) {
      super(step, min, max, minLabelResId, maxLabelResId);
    }

    public static final Parcelable.Creator<AutoValue_TpmwRangeInputConfig_Range> CREATOR
        = new Parcelable.Creator<AutoValue_TpmwRangeInputConfig_Range>() {
      @Override
      @SuppressWarnings("unchecked")
      public AutoValue_TpmwRangeInputConfig_Range createFromParcel(Parcel in) {
        // Java evaluates arguments left to right, so the three readDouble calls fill step, min and
        // max in the order writeToParcel wrote them.
        return new AutoValue_TpmwRangeInputConfig_Range(in.readDouble(), in.readDouble(), in.readDouble(),
            (Optional<Integer>) in.readSerializable(), (Optional<Integer>) in.readSerializable());
      }

      @Override
      public AutoValue_TpmwRangeInputConfig_Range[] newArray(int size) {
        return new AutoValue_TpmwRangeInputConfig_Range[size];
      }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeDouble(getStep());
      dest.writeDouble(getMin());
      dest.writeDouble(getMax());
      // The label Optionals are written as Serializable objects. They must come back as non-null
      // Optionals, since the base constructor throws on null.
      dest.writeSerializable(getMinLabelResId());
      dest.writeSerializable(getMaxLabelResId());
    }

    @Override
    public int describeContents() {
      return 0;
    }
  }
