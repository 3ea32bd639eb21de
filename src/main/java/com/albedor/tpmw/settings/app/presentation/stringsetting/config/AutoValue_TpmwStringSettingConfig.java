/*
 * Adds Android Parcel support to the string setting configuration: writeToParcel writes owner, key
 * and the flag, and CREATOR reads them back in the same order to rebuild an equal instance.
 */
package com.albedor.tpmw.settings.app.presentation.stringsetting.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.albedor.tpmw.settings.app.presentation.ParcelableTpmwSettingsOwner;

final class AutoValue_TpmwStringSettingConfig extends $AutoValue_TpmwStringSettingConfig {

  public static final Parcelable.Creator<AutoValue_TpmwStringSettingConfig> CREATOR = new Parcelable.Creator<AutoValue_TpmwStringSettingConfig>() {

    @Override
    public AutoValue_TpmwStringSettingConfig createFromParcel(Parcel parcel) {
      // The owner is itself Parcelable, so a class loader is needed to recreate it; the one that
      // loaded TpmwStringSettingConfig is used.
      ClassLoader classLoader = TpmwStringSettingConfig.class.getClassLoader();
      return new AutoValue_TpmwStringSettingConfig(
          parcel.readParcelable(classLoader),
          parcel.readString(),
          parcel.readInt() == 1);
    }

    @Override
    public AutoValue_TpmwStringSettingConfig[] newArray(int size) {
      return new AutoValue_TpmwStringSettingConfig[size];
    }
  };

  AutoValue_TpmwStringSettingConfig(
      ParcelableTpmwSettingsOwner owner,
      String key,
      boolean canBeDisabledByUser) {
    super(owner, key, canBeDisabledByUser);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(getOwner(), flags);
    dest.writeString(getKey());
    // The flag travels as an int, 1 for true and 0 for false; on reading, any value other than 1
    // becomes false.
    dest.writeInt(isCanBeDisabledByUser() ? 1 : 0);
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
