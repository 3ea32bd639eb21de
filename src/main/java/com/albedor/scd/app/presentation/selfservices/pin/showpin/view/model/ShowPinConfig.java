/*
 * Holds an immutable card id, name and description plus an address-change flag, and moves them
 * between components as a Parcelable. The constructor rejects null strings through Kotlin's
 * non-null checks, and equals, hashCode and toString cover all four fields. writeToParcel writes
 * the three strings and then the flag as an int, and CREATOR reads them back in exactly that
 * order, so both sides must change together.
 */
package com.albedor.scd.app.presentation.selfservices.pin.showpin.view.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class ShowPinConfig implements Parcelable {

    private final String cardId;

    private final String cardName;

    private final String cardDescription;

    private final boolean allowedToChangeAddress;

    /**
     * Reads fields in the order writeToParcel writes them; a null string read from the parcel
     * fails the constructor's non-null check instead of building a partial config.
     */
    public static final Parcelable.Creator<ShowPinConfig> CREATOR = new Parcelable.Creator<ShowPinConfig>() {
        @Override
        public final ShowPinConfig createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Any non-zero int counts as true, matching the 1 or 0 that writeToParcel stores.
            return new ShowPinConfig(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0);
        }

        @Override
        public final ShowPinConfig[] newArray(int size) {
            return new ShowPinConfig[size];
        }
    };

    /**
     * Throws on a null string argument, so every instance holds three non-null strings that
     * hashCode can use without null guards.
     */
    public ShowPinConfig(String cardId, String cardName, String cardDescription, boolean allowedToChangeAddress) {
        Intrinsics.checkNotNullParameter(cardId, "cardId");
        Intrinsics.checkNotNullParameter(cardName, "cardName");
        Intrinsics.checkNotNullParameter(cardDescription, "cardDescription");
        this.cardId = cardId;
        this.cardName = cardName;
        this.cardDescription = cardDescription;
        this.allowedToChangeAddress = allowedToChangeAddress;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShowPinConfig)) {
            return false;
        }
        ShowPinConfig showPinConfig = (ShowPinConfig) obj;
        return Intrinsics.areEqual(this.cardId, showPinConfig.cardId) && Intrinsics.areEqual(this.cardName, showPinConfig.cardName) && Intrinsics.areEqual(this.cardDescription, showPinConfig.cardDescription) && this.allowedToChangeAddress == showPinConfig.allowedToChangeAddress;
    }

    public final String getCardDescription() {
        return this.cardDescription;
    }

    public final String getCardId() {
        return this.cardId;
    }

    public final String getCardName() {
        return this.cardName;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination over the three strings, multiplied once more so the
        // flag can be added last; two configs with equal strings and opposite flags differ in hash
        // by exactly 1.
        int hashCode = ((((this.cardId.hashCode() * 31) + this.cardName.hashCode()) * 31) + this.cardDescription.hashCode()) * 31;
        boolean allowed = this.allowedToChangeAddress;
        int allowedHash = allowed ? 1 : 0;
        if (allowedHash != 0) {
            allowedHash = 1;
        }
        return hashCode + allowedHash;
    }

    public final boolean isAllowedToChangeAddress() {
        return this.allowedToChangeAddress;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ShowPinConfig(cardId=");
        sb.append(this.cardId);
        sb.append(", cardName=");
        sb.append(this.cardName);
        sb.append(", cardDescription=");
        sb.append(this.cardDescription);
        sb.append(", isAllowedToChangeAddress=");
        sb.append(this.allowedToChangeAddress);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.cardId);
        parcel.writeString(this.cardName);
        parcel.writeString(this.cardDescription);
        // The flag goes last as 1 or 0, and createFromParcel reads it with readInt after the three
        // strings.
        parcel.writeInt(this.allowedToChangeAddress ? 1 : 0);
    }
}
