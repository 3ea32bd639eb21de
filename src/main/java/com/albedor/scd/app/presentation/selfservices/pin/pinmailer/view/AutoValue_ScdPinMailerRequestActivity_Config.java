/*
 * Makes the Config value Parcelable by writing the flag as an int (1 for true, 0 for false)
 * followed by the card id, name and description as strings. CREATOR reads them back in the same
 * order.
 */
package com.albedor.scd.app.presentation.selfservices.pin.pinmailer.view;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_ScdPinMailerRequestActivity_Config extends $AutoValue_ScdPinMailerRequestActivity_Config {

    public static final Parcelable.Creator<AutoValue_ScdPinMailerRequestActivity_Config> CREATOR = new Parcelable.Creator<AutoValue_ScdPinMailerRequestActivity_Config>() {
        @Override
        public AutoValue_ScdPinMailerRequestActivity_Config createFromParcel(Parcel in) {
            // Any int other than 1 reads as false. The strings pass through the superclass
            // constructor, so a null string read from the parcel throws NullPointerException.
            return new AutoValue_ScdPinMailerRequestActivity_Config(
                    in.readInt() == 1,
                    in.readString(),
                    in.readString(),
                    in.readString()
            );
        }

        @Override
        public AutoValue_ScdPinMailerRequestActivity_Config[] newArray(int size) {
            return new AutoValue_ScdPinMailerRequestActivity_Config[size];
        }
    };

    AutoValue_ScdPinMailerRequestActivity_Config(
            boolean allowedToChangeAddress,
            String cardId,
            String cardName,
            String cardDescription) {
        super(
                allowedToChangeAddress,
                cardId,
                cardName,
                cardDescription);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcels carry no field names, so this write order must match the read order in
        // createFromParcel.
        dest.writeInt(isAllowedToChangeAddress() ? 1 : 0);
        dest.writeString(getCardId());
        dest.writeString(getCardName());
        dest.writeString(getCardDescription());
    }
}
