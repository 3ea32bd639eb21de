/*
 * Adds Android Parcel support to the range setting config by writing and reading the six values in
 * one fixed order. writeToParcel and CREATOR.createFromParcel must stay in step: the owner as a
 * parcelable, the key as a string, the three labels as serializable Optionals, then the flag as 1
 * or 0.
 */
package com.albedor.tpmw.settings.app.presentation.rangesetting.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Optional;
import com.albedor.tpmw.settings.app.presentation.ParcelableTpmwSettingsOwner;

final class AutoValue_TpmwRangeSettingConfig extends $AutoValue_TpmwRangeSettingConfig {

    AutoValue_TpmwRangeSettingConfig(
            ParcelableTpmwSettingsOwner owner,
            String key,
            Optional<Integer> minimumLabel,
            Optional<Integer> maximumLabel,
            Optional<Integer> currentLabel,
            boolean canBeDisabledByUser) {
        super(owner, key, minimumLabel, maximumLabel, currentLabel, canBeDisabledByUser);
    }

    /**
     * The suppression covers the unchecked casts of the readSerializable results to
     * Optional<Integer>. If a null owner or key is read back, the superclass constructor throws
     * NullPointerException.
     */
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<AutoValue_TpmwRangeSettingConfig> CREATOR
        = new Parcelable.Creator<AutoValue_TpmwRangeSettingConfig>() {
        @Override
        public AutoValue_TpmwRangeSettingConfig createFromParcel(final Parcel in) {
            return new AutoValue_TpmwRangeSettingConfig(
                (ParcelableTpmwSettingsOwner) in.readParcelable(TpmwRangeSettingConfig.class.getClassLoader()),
                in.readString(),
                (Optional<Integer>) in.readSerializable(),
                (Optional<Integer>) in.readSerializable(),
                (Optional<Integer>) in.readSerializable(),
                in.readInt() == 1);
        }

        @Override
        public AutoValue_TpmwRangeSettingConfig[] newArray(final int size) {
            return new AutoValue_TpmwRangeSettingConfig[size];
        }
    };

    /**
     * Returning 0 declares that no file descriptors are among the written contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeParcelable(getOwner(), flags);
        dest.writeString(getKey());
        dest.writeSerializable(getMinimumLabel());
        dest.writeSerializable(getMaximumLabel());
        dest.writeSerializable(getCurrentLabel());
        // The flag is written as an int, and createFromParcel treats only a stored 1 as true.
        dest.writeInt(canBeDisabledByUser() ? 1 : 0);
    }
}
