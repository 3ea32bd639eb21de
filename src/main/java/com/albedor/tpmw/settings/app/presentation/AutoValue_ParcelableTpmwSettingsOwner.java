/*
 * Parcel form of the settings owner. writeToParcel writes the type string and then the id Optional
 * as a Serializable, and CREATOR reads them back in that same order before calling the
 * null-checking base constructor.
 */
package com.albedor.tpmw.settings.app.presentation;

import android.os.Parcel;

import androidx.annotation.NonNull;

import com.google.common.base.Optional;

final class AutoValue_ParcelableTpmwSettingsOwner extends $AutoValue_ParcelableTpmwSettingsOwner {

  public static final Creator<AutoValue_ParcelableTpmwSettingsOwner> CREATOR
      = new Creator<AutoValue_ParcelableTpmwSettingsOwner>() {
    @Override
    public AutoValue_ParcelableTpmwSettingsOwner createFromParcel(Parcel in) {
      // Reads must follow the write order in writeToParcel; a null read here makes the base
      // constructor throw.
      @NonNull final String type = in.readString();
      @SuppressWarnings("unchecked")
      @NonNull final Optional<String> id = (Optional<String>) in.readSerializable();
      return new AutoValue_ParcelableTpmwSettingsOwner(type,id);
    }

    @Override
    public AutoValue_ParcelableTpmwSettingsOwner[] newArray(int size) {
      return new AutoValue_ParcelableTpmwSettingsOwner[size];
    }
  };

  AutoValue_ParcelableTpmwSettingsOwner(
      final String type,
      final Optional<String> id) {
    super(type, id);
  }

  @Override
  public void writeToParcel(@NonNull final Parcel dest, int flags) {
    dest.writeString(getType());
    dest.writeSerializable(getId());
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no content flags are set.
    return 0;
  }

}
