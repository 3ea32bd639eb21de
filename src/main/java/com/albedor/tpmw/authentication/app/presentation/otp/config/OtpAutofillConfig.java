package com.albedor.tpmw.authentication.app.presentation.otp.config;

import android.os.Parcelable;

/**
 * Configuration parameters for automatic autofill of the OTP.
 */
public abstract class OtpAutofillConfig implements Parcelable {
    /**
     * Both setters must be called before build(). Otherwise build() throws IllegalStateException
     * naming the unset properties.
     */
    public static Builder builder() {
        return new $AutoValue_OtpAutofillConfig.Builder();
    }

    /**
     * @return Regex for picking the OTP out of the message received through the SMS Retriever API.
     */
    public abstract String getSmsRetrieverRegex();

    /**
     * Whether the autofilled OTP is submitted automatically.
     */
    public abstract Boolean getAutoSubmit();

    /**
     * The setters throw NullPointerException on null instead of leaving the check to build().
     */
    public static abstract class Builder {
        public abstract Builder setCodePattern(String smsRetrieverRegex);

        public abstract Builder setAutoSubmit(Boolean autoSubmit);

        public abstract OtpAutofillConfig build();
    }
}
