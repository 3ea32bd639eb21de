/*
 * Adds Parcelable support to the OTP autofill config. writeToParcel writes the regex string and
 * then the flag as 1 or 0. CREATOR reads both back in that order, mapping 1 to true and any other
 * int to false.
 */
package com.albedor.tpmw.authentication.app.presentation.otp.config;

import android.os.Parcel;

final class AutoValue_OtpAutofillConfig extends $AutoValue_OtpAutofillConfig {

  public static final Creator<AutoValue_OtpAutofillConfig> CREATOR = new Creator<AutoValue_OtpAutofillConfig>() {
    @Override public AutoValue_OtpAutofillConfig createFromParcel(Parcel in) {
      // If the parcel yields a null string, the superclass constructor throws
      // NullPointerException.
      return new AutoValue_OtpAutofillConfig(
          in.readString(), in.readInt() == 1);
    }

    @Override public AutoValue_OtpAutofillConfig[] newArray(int size) {
      return new AutoValue_OtpAutofillConfig[size];
    }
  };

  AutoValue_OtpAutofillConfig(String smsRetrieverRegex, Boolean autoSubmit) {
    super(smsRetrieverRegex, autoSubmit);
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(getSmsRetrieverRegex());
    dest.writeInt(getAutoSubmit() ? 1 : 0);
  }

  @Override public int describeContents() {
    return 0;
  }
}
