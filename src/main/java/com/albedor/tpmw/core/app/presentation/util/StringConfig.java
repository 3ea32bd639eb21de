package com.albedor.tpmw.core.app.presentation.util;

import android.os.Parcelable;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.albedor.tpmw.dynamiclocalization.sdk.Localization;

/**
 * Allows for a string to be specified either as a plain value or a string resource id.
 */
public abstract class StringConfig implements Parcelable {

    /**
     * Uses -1 as the resource id. getText only reads the id when the value is null.
     */
    public static StringConfig of(String value) {
        return new AutoValue_StringConfig(value, -1);
    }

    @Nullable
    abstract String getValue();

    @StringRes
    abstract int getResourceId();

    /**
     * A non-null value always wins. Only a null value falls back to looking up the resource id
     * through Localization.
     */
    public String getText() {
        if (getValue() != null) {
            return getValue();
        }

        return Localization.getString(getResourceId());
    }
}
