/*
 * Adds Android Parcel support to the ScdIamWebActivity.Config values so the config can travel as
 * an Intent extra. writeToParcel writes the step as a String and then the Optional ticket as a
 * Serializable. CREATOR reads them in the same order and passes them through the superclass
 * constructor, which rejects null.
 */
package com.albedor.scd.app.presentation.iamweb.view;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Optional;

final class AutoValue_ScdIamWebActivity_Config extends $AutoValue_ScdIamWebActivity_Config {

  public static final Parcelable.Creator<AutoValue_ScdIamWebActivity_Config> CREATOR
      = new Parcelable.Creator<AutoValue_ScdIamWebActivity_Config>() {
    @Override
    public AutoValue_ScdIamWebActivity_Config createFromParcel(Parcel in) {
      return new AutoValue_ScdIamWebActivity_Config(
          in.readString(),
          (Optional<String>) in.readSerializable()
      );
    }

    @Override
    public AutoValue_ScdIamWebActivity_Config[] newArray(int size) {
      return new AutoValue_ScdIamWebActivity_Config[size];
    }
  };

  AutoValue_ScdIamWebActivity_Config(
      String nextStep,
      Optional<String> ssoTicket) {
    super(nextStep, ssoTicket);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(nextStep());
    dest.writeSerializable(ssoTicket());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
