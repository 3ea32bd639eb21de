/*
 * Makes the lockscreen config Parcelable. writeToParcel writes the flag as int 1 or 0, then the
 * title int, then subtitle and description as Serializable objects. CREATOR reads them back in
 * that same order into a new instance through the superclass constructor.
 */
package com.albedor.tpmw.authentication.app.presentation.lockscreen.config;

import android.os.Parcel;

import com.google.common.base.Optional;

@SuppressWarnings("all")
final class AutoValue_LockscreenAuthConfig extends $AutoValue_LockscreenAuthConfig {

  public static final Creator<AutoValue_LockscreenAuthConfig> CREATOR =
      new Creator<AutoValue_LockscreenAuthConfig>() {
        @Override
        @SuppressWarnings("unchecked")
        public AutoValue_LockscreenAuthConfig createFromParcel(Parcel source) {
          // readInt() == 1 restores the boolean. If a subtitle or description reads back as null,
          // the superclass constructor throws NullPointerException.
          return new AutoValue_LockscreenAuthConfig(
              source.readInt() == 1,
              source.readInt(),
              (Optional<String>) source.readSerializable(),
              (Optional<Integer>) source.readSerializable());
        }

        @Override
        public AutoValue_LockscreenAuthConfig[] newArray(int size) {
          return new AutoValue_LockscreenAuthConfig[size];
        }
      };

  AutoValue_LockscreenAuthConfig(
      boolean shouldRestartAppOnCancel,
      int title,
      Optional<String> subtitle,
      Optional<Integer> description) {
    super(shouldRestartAppOnCancel, title, subtitle, description);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // This write order must match the read order in createFromParcel, or fields are restored into
    // the wrong properties.
    dest.writeInt(shouldRestartAppOnCancel() ? 1 : 0);
    dest.writeInt(getTitle());
    dest.writeSerializable(getSubtitle());
    dest.writeSerializable(getDescription());
  }

}
