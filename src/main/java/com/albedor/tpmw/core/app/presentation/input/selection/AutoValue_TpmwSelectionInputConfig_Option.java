/*
 * Makes a single option Parcelable, writing its title, key and description and reading them back
 * through CREATOR. This is the form in which an option travels inside the config's list and as the
 * activity's result extra.
 */
package com.albedor.tpmw.core.app.presentation.input.selection;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.common.base.Optional;

final class AutoValue_TpmwSelectionInputConfig_Option extends $AutoValue_TpmwSelectionInputConfig_Option {
  public static final Parcelable.Creator<AutoValue_TpmwSelectionInputConfig_Option> CREATOR = new Parcelable.Creator<AutoValue_TpmwSelectionInputConfig_Option>() {
    @Override
    @SuppressWarnings("unchecked")
    public AutoValue_TpmwSelectionInputConfig_Option createFromParcel(Parcel in) {
      // Reads must follow the write order of writeToParcel: title, then key, then description.
      // Swapping the two readString calls would quietly exchange title and key.
      return new AutoValue_TpmwSelectionInputConfig_Option(in.readString(), in.readString(),
          (Optional) in.readSerializable());
    }

    @Override
    public AutoValue_TpmwSelectionInputConfig_Option[] newArray(int size) {
      return new AutoValue_TpmwSelectionInputConfig_Option[size];
    }
  };

  AutoValue_TpmwSelectionInputConfig_Option(String title, String key,
      Optional<String> description) {
    super(title, key, description);
  }

  @Override
  public void writeToParcel(@NonNull Parcel dest, int flags) {
    dest.writeString(getTitle());
    dest.writeString(getKey());
    dest.writeSerializable(getDescription());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
