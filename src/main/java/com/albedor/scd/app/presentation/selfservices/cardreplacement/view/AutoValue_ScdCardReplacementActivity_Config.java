/*
 * Makes the card replacement Config parcelable so it can be passed as an Intent extra.
 * writeToParcel and CREATOR must keep the same field order: first the flag as an int, then the id,
 * the name and the description.
 */
package com.albedor.scd.app.presentation.selfservices.cardreplacement.view;

final class AutoValue_ScdCardReplacementActivity_Config extends $AutoValue_ScdCardReplacementActivity_Config {

  AutoValue_ScdCardReplacementActivity_Config(
      boolean isAllowedToChangeAddress,
      String cardId,
      String cardName,
      String cardDescription) {
    super(isAllowedToChangeAddress, cardId, cardName, cardDescription);
  }

  @Override public void writeToParcel(android.os.Parcel dest, int flags) {
    // The boolean is stored as 1 or 0; on reading, only an exact 1 becomes true.
    dest.writeInt(isAllowedToChangeAddress() ? 1 : 0);
    dest.writeString(getCardId());
    dest.writeString(getCardName());
    dest.writeString(getCardDescription());
  }

  public static final Creator<AutoValue_ScdCardReplacementActivity_Config> CREATOR
      = new Creator<AutoValue_ScdCardReplacementActivity_Config>() {
    @Override
    public AutoValue_ScdCardReplacementActivity_Config createFromParcel(android.os.Parcel in) {
      // The reads must follow the order of writeToParcel. If a string comes back null, the
      // superclass constructor throws.
      return new AutoValue_ScdCardReplacementActivity_Config(
          (in.readInt() == 1),
          in.readString(),
          in.readString(),
          in.readString());
    }

    @Override
    public AutoValue_ScdCardReplacementActivity_Config[] newArray(int size) {
      return new AutoValue_ScdCardReplacementActivity_Config[size];
    }
  };

  /**
   * Returns 0 because the parcel holds only primitives and strings, with no file descriptors.
   */
  @Override public int describeContents() {
    return 0;
  }

}
