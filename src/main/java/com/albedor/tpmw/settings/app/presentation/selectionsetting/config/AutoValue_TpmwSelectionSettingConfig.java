/*
 * Makes the selection setting config parcelable. writeToParcel writes the owner, the key and the
 * flag as an int in that order, and createFromParcel reads them back in the same order.
 */
package com.albedor.tpmw.settings.app.presentation.selectionsetting.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.albedor.tpmw.settings.app.presentation.ParcelableTpmwSettingsOwner;

final class AutoValue_TpmwSelectionSettingConfig extends $AutoValue_TpmwSelectionSettingConfig {

    AutoValue_TpmwSelectionSettingConfig(
            ParcelableTpmwSettingsOwner owner,
            String key,
            boolean canBeDisabledByUser) {
        super(owner, key, canBeDisabledByUser);
    }

    public static final Parcelable.Creator<AutoValue_TpmwSelectionSettingConfig> CREATOR
        = new Parcelable.Creator<AutoValue_TpmwSelectionSettingConfig>() {
        @Override
        public AutoValue_TpmwSelectionSettingConfig createFromParcel(Parcel in) {
            // The owner is read with the TpmwSelectionSettingConfig class loader. If a null owner
            // or key is read back, the superclass constructor throws NullPointerException, and
            // only a stored 1 yields true for the flag.
            return new AutoValue_TpmwSelectionSettingConfig(
                (ParcelableTpmwSettingsOwner) in.readParcelable(TpmwSelectionSettingConfig.class.getClassLoader()),
                in.readString(),
                in.readInt() == 1);
        }

        @Override
        public AutoValue_TpmwSelectionSettingConfig[] newArray(int size) {
            return new AutoValue_TpmwSelectionSettingConfig[size];
        }
    };

    /**
     * Returning 0 means the parcel contents include no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(getOwner(), flags);
        dest.writeString(getKey());
        dest.writeInt(canBeDisabledByUser() ? 1 : 0);
    }
}
