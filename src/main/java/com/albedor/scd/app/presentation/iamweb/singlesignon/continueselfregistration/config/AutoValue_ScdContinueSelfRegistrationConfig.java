/*
 * Makes ScdContinueSelfRegistrationConfig parcelable by adding Android Parcel reading and writing
 * on top of the value fields. writeToParcel stores the flag as an int and then the Optional as a
 * Serializable. CREATOR reads them back in that same order, so both sides have to change together.
 */
package com.albedor.scd.app.presentation.iamweb.singlesignon.continueselfregistration.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Optional;

final class AutoValue_ScdContinueSelfRegistrationConfig extends $AutoValue_ScdContinueSelfRegistrationConfig {

  public static final Parcelable.Creator<AutoValue_ScdContinueSelfRegistrationConfig> CREATOR
      = new Parcelable.Creator<AutoValue_ScdContinueSelfRegistrationConfig>() {
    @Override
    public AutoValue_ScdContinueSelfRegistrationConfig createFromParcel(Parcel in) {
      // The flag travels as 1 or 0, so any other int read back here becomes false.
      return new AutoValue_ScdContinueSelfRegistrationConfig(
          in.readInt() == 1,
          (Optional<String>) in.readSerializable()
      );
    }

    @Override
    public AutoValue_ScdContinueSelfRegistrationConfig[] newArray(int size) {
      return new AutoValue_ScdContinueSelfRegistrationConfig[size];
    }
  };

  AutoValue_ScdContinueSelfRegistrationConfig(
      boolean shouldRestartAppOnCancel,
      Optional<String> ssoTicket) {
    super(shouldRestartAppOnCancel, ssoTicket);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(shouldRestartAppOnCancel() ? 1 : 0);
    dest.writeSerializable(ssoTicket());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
