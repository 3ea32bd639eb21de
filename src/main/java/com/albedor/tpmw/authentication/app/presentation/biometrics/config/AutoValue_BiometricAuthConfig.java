/*
 * Lets BiometricAuthConfig travel through an Android Parcel. writeToParcel writes the boolean as 1
 * or 0, then the title, then the two Optionals as Serializable. CREATOR reads them back in the
 * same order, so changing one order without the other would put values into the wrong fields.
 */
package com.albedor.tpmw.authentication.app.presentation.biometrics.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Optional;

@SuppressWarnings({"unchecked", "rawtypes"})
final class AutoValue_BiometricAuthConfig extends $AutoValue_BiometricAuthConfig {
  public static final Parcelable.Creator<AutoValue_BiometricAuthConfig> CREATOR
      = new Parcelable.Creator<AutoValue_BiometricAuthConfig>() {
    @Override
    public AutoValue_BiometricAuthConfig createFromParcel(Parcel in) {
      // Any int other than 1 reads as false. The raw casts restore the Optional types from the
      // untyped readSerializable results.
      return new AutoValue_BiometricAuthConfig(
          in.readInt() == 1,
          in.readInt(),
          (Optional<String>) (Optional) in.readSerializable(),
          (Optional<Integer>) (Optional) in.readSerializable());
    }

    @Override
    public AutoValue_BiometricAuthConfig[] newArray(int size) {
      return new AutoValue_BiometricAuthConfig[size];
    }
  };

  AutoValue_BiometricAuthConfig(
      boolean shouldRestartAppOnCancel,
      int title,
      Optional<String> subtitle,
      Optional<Integer> description) {
    super(
        shouldRestartAppOnCancel,
        title,
        subtitle,
        description);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(shouldRestartAppOnCancel() ? 1 : 0);
    dest.writeInt(getTitle());
    dest.writeSerializable(getSubtitle());
    dest.writeSerializable(getDescription());
  }

  @Override
  public int describeContents() {
    // No special contents such as file descriptors are written, so no flags are reported.
    return 0;
  }
}
