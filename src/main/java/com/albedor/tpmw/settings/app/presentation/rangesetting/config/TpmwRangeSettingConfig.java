/*
 * Declares the read-only values of a range setting config together with its builder, and makes
 * instances parcelable so the config can be written to a Parcel.
 */
package com.albedor.tpmw.settings.app.presentation.rangesetting.config;

import android.os.Parcelable;

import com.google.common.base.Optional;
import com.albedor.tpmw.settings.app.presentation.ParcelableTpmwSettingsOwner;

/**
 * The {@link TpmwRangeSettingConfig} is used to customize the appearance of a range setting item.
 */
public abstract class TpmwRangeSettingConfig implements Parcelable {

    public abstract ParcelableTpmwSettingsOwner getOwner();

    public abstract String getKey();

    public abstract Optional<Integer> getMinimumLabel();

    public abstract Optional<Integer> getMaximumLabel();

    public abstract Optional<Integer> getCurrentLabel();

    public abstract boolean canBeDisabledByUser();

    /**
     * Starts from GeneratedBuilder with the disabled flag already set to false, so a caller only
     * needs setOwner and setKey before build. Leaving out either one makes build throw
     * IllegalStateException.
     */
    public static Builder newBuilder() {
        return new $AutoValue_TpmwRangeSettingConfig
            .GeneratedBuilder()
            .setCanBeDisabledByUser(false);
    }

    /**
     * Builder to instantiate a new {@link TpmwRangeSettingConfig}.
     */
    public abstract static class Builder {

        public abstract Builder setOwner(ParcelableTpmwSettingsOwner owner);

        public abstract Builder setKey(String key);

        public abstract Builder setCanBeDisabledByUser(boolean canBeDisabled);

        public abstract TpmwRangeSettingConfig build();

    }
}
