/*
 * Lets a tutorial page cross a Parcel: the three ints are written and read in the same order, and
 * the optional close button color travels as a Serializable object.
 */
package com.albedor.tpmw.core.app.presentation.tutorial.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Optional;

final class AutoValue_TpmwTutorialConfig_Page extends $AutoValue_TpmwTutorialConfig_Page {

    AutoValue_TpmwTutorialConfig_Page(
        int image,
        int title,
        int message,
        Optional<Integer> closeButtonColor) {
      super(image, title, message, closeButtonColor);
    }

    public static final Parcelable.Creator<AutoValue_TpmwTutorialConfig_Page> CREATOR
        = new Parcelable.Creator<AutoValue_TpmwTutorialConfig_Page>() {
      @Override
      @SuppressWarnings({"unchecked", "rawtypes"})
      public AutoValue_TpmwTutorialConfig_Page createFromParcel(Parcel in) {
        // Reading order must match writeToParcel; swapping two reads would silently swap image,
        // title or message, since all three are ints.
        return new AutoValue_TpmwTutorialConfig_Page(in.readInt(), in.readInt(), in.readInt(), (Optional<Integer>) in.readSerializable());
      }

      @Override
      public AutoValue_TpmwTutorialConfig_Page[] newArray(int size) {
        return new AutoValue_TpmwTutorialConfig_Page[size];
      }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(getImage());
      dest.writeInt(getTitle());
      dest.writeInt(getMessage());
      // Guava's Optional implements Serializable, which is what lets it be written here and cast
      // back on read.
      dest.writeSerializable(getCloseButtonColor());
    }

    @Override
    public int describeContents() {
      return 0;
    }
  }
