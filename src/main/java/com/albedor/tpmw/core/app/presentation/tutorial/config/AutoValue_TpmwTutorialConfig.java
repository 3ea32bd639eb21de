/*
 * Lets a tutorial config cross a Parcel by writing its three values in a fixed order and reading
 * them back in the same order through CREATOR.
 */
package com.albedor.tpmw.core.app.presentation.tutorial.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class AutoValue_TpmwTutorialConfig extends $AutoValue_TpmwTutorialConfig {

    AutoValue_TpmwTutorialConfig(
        boolean closeable,
        float imageSizeOnScreenInPercent,
        List<TpmwTutorialConfig.Page> pages) {
      super(closeable, imageSizeOnScreenInPercent, pages);
    }

    public static final Parcelable.Creator<AutoValue_TpmwTutorialConfig> CREATOR
        = new Parcelable.Creator<AutoValue_TpmwTutorialConfig>() {
      @Override
      @SuppressWarnings({"unchecked", "rawtypes"})
      public AutoValue_TpmwTutorialConfig createFromParcel(Parcel in) {
        // The reads must mirror writeToParcel: int flag, float, then the page list, whose items
        // are resolved with TpmwTutorialConfig's class loader.
        return new AutoValue_TpmwTutorialConfig(in.readInt() == 1, in.readFloat(), in.readArrayList(TpmwTutorialConfig.class.getClassLoader()));
      }

      @Override
      public AutoValue_TpmwTutorialConfig[] newArray(int size) {
        return new AutoValue_TpmwTutorialConfig[size];
      }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      // closeable travels as 1 or 0, and any value other than 1 reads back as false.
      dest.writeInt(isCloseable() ? 1 : 0);
      dest.writeFloat(getImageSizeOnScreenInPercent());
      dest.writeList(getPages());
    }

    @Override
    public int describeContents() {
      return 0;
    }
  }
