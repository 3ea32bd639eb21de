/*
 * Adds Parcelable support to the OTP field config. writeToParcel writes the StringConfig label as
 * a nested parcelable, then image, maxLength and the secret flag as 1 or 0. CREATOR reads them
 * back in that same order.
 */
package com.albedor.tpmw.authentication.app.presentation.otp.config;

import android.os.Parcel;

import com.albedor.tpmw.core.app.presentation.util.StringConfig;

final class AutoValue_OtpFieldConfig extends $AutoValue_OtpFieldConfig {

  public static final Creator<AutoValue_OtpFieldConfig> CREATOR = new Creator<AutoValue_OtpFieldConfig>() {
    @Override public AutoValue_OtpFieldConfig createFromParcel(Parcel in) {
      // The label loads with OtpFieldConfig's class loader. A null label from the parcel makes the
      // superclass constructor throw NullPointerException.
      return new AutoValue_OtpFieldConfig(
          (StringConfig) in.readParcelable(OtpFieldConfig.class.getClassLoader()),
          in.readInt(),
          in.readInt(),
          in.readInt() == 1
          );
    }

    @Override public AutoValue_OtpFieldConfig[] newArray(int size) {
      return new AutoValue_OtpFieldConfig[size];
    }
  };

  AutoValue_OtpFieldConfig(StringConfig name, int image, int maxLength, boolean isNumeric) {
    super(name, image, maxLength, isNumeric);
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(getLabel(), flags);
    dest.writeInt(getLabelRes());
    dest.writeInt(getMaxLength());
    dest.writeInt(isSecret() ? 1 : 0);
  }


  @Override public int describeContents() {
    return 0;
  }
}
