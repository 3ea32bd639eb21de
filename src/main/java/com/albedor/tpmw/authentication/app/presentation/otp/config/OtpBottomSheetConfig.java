/*
 * Immutable settings for the one-time-password bottom sheet: an int title and description, plus
 * the input field, autofill and request-again button configuration, obtained through the fluent
 * Builder returned by builder(). That builder starts with request-again disabled, so a caller sets
 * it only to turn the option on.
 */
package com.albedor.tpmw.authentication.app.presentation.otp.config;

import com.albedor.tpmw.authentication.app.presentation.navigation.AuthFragment;

public abstract class OtpBottomSheetConfig implements AuthFragment.Config {

    public static Builder builder() {
        return new $AutoValue_OtpBottomSheetConfig.Builder()
            .setRequestAgainEnabled(false);
    }

    public abstract int getTitle();

    public abstract int getDescription();

    public abstract OtpFieldConfig getFieldConfig();

    public abstract OtpAutofillConfig getAutofillConfig();

    public abstract RequestAgainButtonConfig getRequestAgainButtonConfig();

    public abstract static class Builder {

        public abstract Builder setTitle(int value);

        public abstract Builder setDescription(int value);

        public abstract Builder setFieldConfig(OtpFieldConfig value);

        public abstract Builder setAutofillConfig(OtpAutofillConfig autofillConfig);

        public abstract Builder setRequestAgainEnabled(boolean value);

        public abstract OtpBottomSheetConfig build();
    }
}
