/*
 * Concrete config class that adds Parcelable support. writeToParcel writes the six fields in a
 * fixed order, and CREATOR reads them back in that same order through the parent constructor,
 * which applies its null checks again.
 */
package com.albedor.tpmw.core.app.presentation.confirmation.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Optional;

final class AutoValue_TpmwConfirmationConfig extends $AutoValue_TpmwConfirmationConfig {

  AutoValue_TpmwConfirmationConfig(
      int image,
      String title,
      String topDescription,
      Optional<String> middleDescription,
      Optional<String> bottomDescription,
      String confirmationButtonName) {
    super(image, title, topDescription, middleDescription, bottomDescription, confirmationButtonName);
  }

  public static final Parcelable.Creator<AutoValue_TpmwConfirmationConfig> CREATOR
      = new Parcelable.Creator<AutoValue_TpmwConfirmationConfig>() {
    @Override
    public AutoValue_TpmwConfirmationConfig createFromParcel(Parcel in) {
      // The reads must mirror writeToParcel exactly: an int, two strings, two serialized
      // Optionals, then a string. Reordering either side would assign values to the wrong fields,
      // and a null string read here fails in the constructor.
      return new AutoValue_TpmwConfirmationConfig(
          in.readInt(),
          in.readString(),
          in.readString(),
          (Optional<String>) in.readSerializable(),
          (Optional<String>) in.readSerializable(),
          in.readString()
      );
    }

    @Override
    public AutoValue_TpmwConfirmationConfig[] newArray(int size) {
      return new AutoValue_TpmwConfirmationConfig[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(image());
    dest.writeString(title());
    dest.writeString(topDescription());
    // Optional values are written as Serializable objects and cast back to Optional<String> when
    // read.
    dest.writeSerializable(middleDescription());
    dest.writeSerializable(bottomDescription());
    dest.writeString(confirmationButtonName());
  }
}
