package com.albedor.scd.app.presentation.selfservices.cardlock.view.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.albedor.tpmw.card.TpmwCard;

import kotlin.jvm.internal.Intrinsics;

/**
 * Parcelable value carrying the card to block or unblock: its id, name and description, and the
 * state it had when the screen was opened.
 */
public final class BlockScreenConfig implements Parcelable {

    private final String cardId;

    private final String cardName;

    private final String cardDescription;

    private final TpmwCard.CardState cardState;

    public static final Parcelable.Creator<BlockScreenConfig> CREATOR = new Parcelable.Creator<BlockScreenConfig>() {
        @Override
        public final BlockScreenConfig createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads in the order writeToParcel writes: three strings, then the state by its name.
            return new BlockScreenConfig(parcel.readString(), parcel.readString(), parcel.readString(),
                    TpmwCard.CardState.valueOf(parcel.readString()));
        }

        @Override
        public final BlockScreenConfig[] newArray(int size) {
            return new BlockScreenConfig[size];
        }
    };

    public BlockScreenConfig(String cardId, String cardName, String cardDescription, TpmwCard.CardState cardState) {
        Intrinsics.checkNotNullParameter(cardId, "cardId");
        Intrinsics.checkNotNullParameter(cardName, "cardName");
        Intrinsics.checkNotNullParameter(cardDescription, "cardDescription");
        Intrinsics.checkNotNullParameter(cardState, "cardState");
        this.cardId = cardId;
        this.cardName = cardName;
        this.cardDescription = cardDescription;
        this.cardState = cardState;
    }

    public final String getCardId() {
        return this.cardId;
    }

    public final String getCardName() {
        return this.cardName;
    }

    public final String getCardDescription() {
        return this.cardDescription;
    }

    /**
     * Only a block by the cardholder can be lifted here; a block by the issuer cannot.
     */
    public final boolean isBlockedByCardholder() {
        return this.cardState == TpmwCard.CardState.BLOCKED_BY_CARDHOLDER;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.cardId);
        parcel.writeString(this.cardName);
        parcel.writeString(this.cardDescription);
        parcel.writeString(this.cardState.name());
    }
}
