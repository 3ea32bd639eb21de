/*
 * Adds Parcelable support to the request-again button config by writing title, timerTitle and
 * enableAfterTimeInSeconds as three ints and reading them back through CREATOR.
 */
package com.albedor.tpmw.authentication.app.presentation.otp.config;

import android.os.Parcel;

final class AutoValue_RequestAgainButtonConfig extends $AutoValue_RequestAgainButtonConfig {

  public static final Creator<AutoValue_RequestAgainButtonConfig> CREATOR = new Creator<AutoValue_RequestAgainButtonConfig>() {
    @Override public AutoValue_RequestAgainButtonConfig createFromParcel(Parcel in) {
      // Java evaluates arguments left to right, so the three reads fill title, timerTitle and
      // enableAfterTimeInSeconds in the order writeToParcel wrote them.
      return new AutoValue_RequestAgainButtonConfig(
          in.readInt(),
          in.readInt(),
          in.readInt()
          );
    }

    @Override public AutoValue_RequestAgainButtonConfig[] newArray(int size) {
      return new AutoValue_RequestAgainButtonConfig[size];
    }
  };

  AutoValue_RequestAgainButtonConfig(int title, int timerTitle, int enableAfterTimeInSeconds) {
    super(title, timerTitle, enableAfterTimeInSeconds);
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(getTitle());
    dest.writeInt(getTimerTitle());
    dest.writeInt(getEnableAfterTimeInSeconds());
  }


  /**
   * 0 tells the platform the parcel holds no special objects such as file descriptors.
   */
  @Override public int describeContents() {
    return 0;
  }
}
