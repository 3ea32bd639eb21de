/*
 * Adds Parcelable support to the OTP bottom sheet config. writeToParcel writes the flag, title,
 * description and the three nested configs in one fixed order, and CREATOR reads them back in the
 * same order. Changing the order on only one side would assign values to the wrong fields.
 */
package com.albedor.tpmw.authentication.app.presentation.otp.config;

import android.os.Parcel;

final class AutoValue_OtpBottomSheetConfig extends $AutoValue_OtpBottomSheetConfig {

  public static final Creator<AutoValue_OtpBottomSheetConfig> CREATOR = new Creator<AutoValue_OtpBottomSheetConfig>() {
    @Override public AutoValue_OtpBottomSheetConfig createFromParcel(Parcel in) {
      // Java evaluates arguments left to right, so the reads follow writeToParcel's order. The
      // nested configs load with OtpBottomSheetConfig's class loader; a null written for a
      // nullable config reads back as null, while a null field config makes the constructor throw.
      return new AutoValue_OtpBottomSheetConfig(
          in.readInt() == 1,
          in.readInt(),
          in.readInt(),
          (RequestAgainButtonConfig) in.readParcelable(OtpBottomSheetConfig.class.getClassLoader()),
          (OtpFieldConfig) in.readParcelable(OtpBottomSheetConfig.class.getClassLoader()),
          (OtpAutofillConfig) in.readParcelable(OtpBottomSheetConfig.class.getClassLoader())
          );
    }

    @Override public AutoValue_OtpBottomSheetConfig[] newArray(int size) {
      return new AutoValue_OtpBottomSheetConfig[size];
    }
  };

  AutoValue_OtpBottomSheetConfig(boolean shouldRestartAppOnCancel, int title, int description, RequestAgainButtonConfig requestAgainButtonConfig, OtpFieldConfig otpFieldConfig, OtpAutofillConfig otpAutofillConfig) {
    super(shouldRestartAppOnCancel, title, description, requestAgainButtonConfig, otpFieldConfig, otpAutofillConfig);
  }

  /**
   * The same flags are passed on to each nested config's write.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(shouldRestartAppOnCancel() ? 1 : 0);
    dest.writeInt(getTitle());
    dest.writeInt(getDescription());
    dest.writeParcelable(getRequestAgainButtonConfig(), flags);
    dest.writeParcelable(getFieldConfig(), flags);
    dest.writeParcelable(getAutofillConfig(), flags);
  }


  @Override public int describeContents() {
    return 0;
  }
}
