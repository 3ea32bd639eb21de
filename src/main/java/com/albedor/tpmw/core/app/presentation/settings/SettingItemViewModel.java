/*
 * Holds the resource ids of one setting row and carries them across a Parcel; instances come only
 * from the Builder or from CREATOR. The Builder keeps every id as a nullable Integer so an unset
 * title can be told apart from any int, and build rejects a missing title while description and
 * icon may stay null. writeToParcel and createFromParcel must handle the same three values in the
 * same order, or the ids land in the wrong fields.
 */
package com.albedor.tpmw.core.app.presentation.settings;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import java.util.Objects;

/**
 * Texts and icon of one setting row: a required title, an optional description shown below it and
 * an optional icon in front of it. Parcelable, so it travels in fragment arguments.
 */
public final class SettingItemViewModel implements Parcelable {

    public static final Parcelable.Creator<SettingItemViewModel> CREATOR =
            new Parcelable.Creator<SettingItemViewModel>() {
                @Override
                public SettingItemViewModel createFromParcel(Parcel in) {
                    // Same order as writeToParcel: title, description, icon.
                    return new SettingItemViewModel(in.readInt(),
                            (Integer) in.readValue(Integer.class.getClassLoader()),
                            (Integer) in.readValue(Integer.class.getClassLoader()));
                }

                @Override
                public SettingItemViewModel[] newArray(int size) {
                    return new SettingItemViewModel[size];
                }
            };

    /**
     * Primitive because the Builder refuses to build without a title, so it always has a value.
     */
    private final int titleResId;
    @Nullable
    private final Integer descriptionResId;
    @Nullable
    private final Integer iconResId;

    private SettingItemViewModel(int titleResId, @Nullable Integer descriptionResId,
            @Nullable Integer iconResId) {
        this.titleResId = titleResId;
        this.descriptionResId = descriptionResId;
        this.iconResId = iconResId;
    }

    public static Builder builder() {
        return new Builder();
    }

    @StringRes
    public int getTitleResId() {
        return titleResId;
    }

    @Nullable
    public Integer getDescriptionResId() {
        return descriptionResId;
    }

    @Nullable
    public Integer getIconResId() {
        return iconResId;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // The title goes through writeInt since it is never null; createFromParcel reads it first
        // with readInt.
        dest.writeInt(titleResId);
        // writeValue records a type tag with the value, so a null description is written and read
        // back as null, which writeInt could not hold.
        dest.writeValue(descriptionResId);
        dest.writeValue(iconResId);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags to report.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof SettingItemViewModel) {
            SettingItemViewModel that = (SettingItemViewModel) o;
            // Objects.equals handles the two nullable ids; two view models with the same title and
            // both descriptions and icons null are equal.
            return titleResId == that.titleResId
                    && Objects.equals(descriptionResId, that.descriptionResId)
                    && Objects.equals(iconResId, that.iconResId);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes the title and counts null ids as 0, keeping hashCode consistent with
        // equals.
        return Objects.hash(titleResId, descriptionResId, iconResId);
    }

    public static final class Builder {
        /**
         * Integer rather than int so that null marks a title never set, which build checks for.
         */
        private Integer titleResId;
        private Integer descriptionResId;
        private Integer iconResId;

        private Builder() {
        }

        public Builder setTitle(@StringRes int titleResId) {
            this.titleResId = titleResId;
            return this;
        }

        public Builder setDescription(@StringRes int descriptionResId) {
            this.descriptionResId = descriptionResId;
            return this;
        }

        public Builder setIcon(@DrawableRes int iconResId) {
            this.iconResId = iconResId;
            return this;
        }

        /**
         * The title is required; the row shows nothing without it.
         */
        public SettingItemViewModel build() {
            // Only the title is checked; description and icon pass through as null when their
            // setters were never called.
            if (titleResId == null) {
                throw new IllegalStateException("Missing required properties: title");
            }
            return new SettingItemViewModel(titleResId, descriptionResId, iconResId);
        }
    }
}
