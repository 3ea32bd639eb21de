/*
 * Makes the selection input config Parcelable so it can be passed in an Intent or Bundle.
 * writeToParcel writes title, selected key and options in that order, and CREATOR reads them back
 * in the same order into a new instance.
 */
package com.albedor.tpmw.core.app.presentation.input.selection;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.common.base.Optional;

import java.util.List;

final class AutoValue_TpmwSelectionInputConfig extends $AutoValue_TpmwSelectionInputConfig {
  public static final Parcelable.Creator<AutoValue_TpmwSelectionInputConfig> CREATOR = new Parcelable.Creator<AutoValue_TpmwSelectionInputConfig>() {
    @Override
    @SuppressWarnings("unchecked")
    public AutoValue_TpmwSelectionInputConfig createFromParcel(@NonNull Parcel in) {
      // The class loader passed to readArrayList is what lets the Option parcelables written by
      // writeList be found again when the list is read back.
      return new AutoValue_TpmwSelectionInputConfig(in.readString(),
          (Optional) in.readSerializable(),
          in.readArrayList(TpmwSelectionInputConfig.class.getClassLoader()));
    }

    @Override
    public AutoValue_TpmwSelectionInputConfig[] newArray(int size) {
      return new AutoValue_TpmwSelectionInputConfig[size];
    }
  };

  AutoValue_TpmwSelectionInputConfig(
      String title,
      Optional<String> selectedKey,
      List<Option> options) {
    super(title, selectedKey, options);
  }

  @Override
  public void writeToParcel(@NonNull Parcel dest, int flags) {
    dest.writeString(getTitle());
    // The Optional is written as a Serializable, and createFromParcel casts it back without a type
    // check.
    dest.writeSerializable(getSelectedKey());
    dest.writeList(getOptions());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
