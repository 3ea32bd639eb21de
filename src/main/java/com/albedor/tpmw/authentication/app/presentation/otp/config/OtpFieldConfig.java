/*
 * Immutable, parcelable settings of the one-time-password input field, created through the fluent
 * Builder that builder() returns.
 */
package com.albedor.tpmw.authentication.app.presentation.otp.config;

import android.os.Parcelable;

import com.albedor.tpmw.core.app.presentation.util.StringConfig;

/**
 * Configuration of the one-time-password bottom sheet's input field.
 */
public abstract class OtpFieldConfig implements Parcelable {

    public static Builder builder() {
        return new $AutoValue_OtpFieldConfig.Builder();
    }

    public abstract int getLabelRes();

    public abstract StringConfig getLabel();

    public abstract boolean isSecret();

    public abstract int getMaxLength();

    public abstract static class Builder {

        public abstract Builder setIcon(int res);

        public abstract Builder setSecret(boolean secret);

        public abstract Builder setMaxLength(int value);

        /**
         * Wraps a plain label string with StringConfig.of and passes it to the package-private
         * setLabelConfig, so callers outside the package can set the label only from a String.
         */
        public OtpFieldConfig.Builder setLabel(String label) {
            return setLabelConfig(StringConfig.of(label));
        }

        abstract OtpFieldConfig.Builder setLabelConfig(StringConfig label);

        public abstract OtpFieldConfig build();
    }
}
