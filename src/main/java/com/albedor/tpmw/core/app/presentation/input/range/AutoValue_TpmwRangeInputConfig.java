/*
 * Concrete range input config that makes its generated base Parcelable. writeToParcel writes the
 * title resource id, the initial value, the range, the value label id and the description in that
 * order, and CREATOR reads them back in the same order. The Optional fields travel as
 * Serializable, and the range travels as a nested Parcelable.
 */
package com.albedor.tpmw.core.app.presentation.input.range;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Optional;

final class AutoValue_TpmwRangeInputConfig extends $AutoValue_TpmwRangeInputConfig {

    AutoValue_TpmwRangeInputConfig(
        int titleResId,
        Optional<Double> initialValue,
        TpmwRangeInputConfig.Range range,
        Optional<Integer> valueLabelResId,
        Optional<String> description) {
      super(titleResId, initialValue, range, valueLabelResId, description);
    }

    public static final Parcelable.Creator<AutoValue_TpmwRangeInputConfig> CREATOR
        = new Parcelable.Creator<AutoValue_TpmwRangeInputConfig>() {
      @Override
      @SuppressWarnings("unchecked")
      public AutoValue_TpmwRangeInputConfig createFromParcel(Parcel in) {
        // Same order as writeToParcel. The range is parcelled itself and may be null.
        return new AutoValue_TpmwRangeInputConfig(in.readInt(), (Optional<Double>) in.readSerializable(),
            in.readParcelable(TpmwRangeInputConfig.class.getClassLoader()),
            (Optional<Integer>) in.readSerializable(), (Optional<String>) in.readSerializable());
      }

      @Override
      public AutoValue_TpmwRangeInputConfig[] newArray(int size) {
        return new AutoValue_TpmwRangeInputConfig[size];
      }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      // The reads in createFromParcel must follow this exact write order. Reordering one side
      // without the other would assign values to the wrong fields.
      dest.writeInt(getTitleResId());
      dest.writeSerializable(getInitialValue());
      // The flags are passed on to the range's own writeToParcel.
      dest.writeParcelable(getRange(), flags);
      dest.writeSerializable(getValueLabelResId());
      dest.writeSerializable(getDescription());
    }

    @Override
    public int describeContents() {
      return 0;
    }
  }
