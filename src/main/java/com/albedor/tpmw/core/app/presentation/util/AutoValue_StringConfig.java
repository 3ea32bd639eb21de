package com.albedor.tpmw.core.app.presentation.util;

import android.os.Parcel;

/**
 * Makes StringConfig parcelable. Before the string, a flag int is written: 0 followed by the
 * string when a value is present, or 1 alone for null. The resource id always comes last. CREATOR
 * reads the fields back in the same order.
 */
final class AutoValue_StringConfig extends $AutoValue_StringConfig {

  AutoValue_StringConfig(String value, int resourceId) {
    super(value, resourceId);
  }

  public static final Creator<AutoValue_StringConfig> CREATOR = new Creator<AutoValue_StringConfig>() {

    @Override
    public AutoValue_StringConfig createFromParcel(Parcel in) {
      // Java evaluates arguments left to right, so the flag and the optional string are read
      // before the resource id, matching the write order.
      return new AutoValue_StringConfig(
          in.readInt() == 0 ? in.readString() : null,
          in.readInt()
      );
    }

    @Override
    public AutoValue_StringConfig[] newArray(int size) {
      return new AutoValue_StringConfig[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    if (getValue() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getValue());
    }
    dest.writeInt(getResourceId());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
