/*
 * Defines the two faces of the card block screen as fixed instances, picked by forCard from a
 * single blocked flag. Both faces share the title, the close button that sends FINISH and the
 * other superclass arguments. Parcelling writes only the flag, so unparcelling goes through
 * forCard and returns one of the same two instances rather than a copy.
 */
package com.albedor.scd.app.presentation.selfservices.cardlock.view.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.albedor.scd.app.g.c.model.ButtonModel;
import com.albedor.scd.app.presentation.customviews.singlerequest.model.ScdSingleRequestActionModel;
import com.swisscard.prod.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * The two faces of the card block screen, one shared instance each: an active card offers to
 * block it, a card blocked by its holder offers to unblock it. Both offer to close the screen.
 */
public final class CardBlockScreenState extends ScdSingleRequestActionModel<CardBlockAction> {

    /**
     * Because the constructor is private, this and BLOCKED are the only instances, so a face can
     * be told apart by isBlocked or by identity.
     */
    private static final CardBlockScreenState ACTIVE = new CardBlockScreenState(R.drawable.scd_ic_card_in_list,
            R.string.scd_LockCardActionSelectionScreen_lockCardTemporarilyActionDescription_text,
            new ButtonModel<>(R.string.scd_cardDetailsScreen_lockCard_quickAction_title_text, CardBlockAction.BLOCK),
            false);

    private static final CardBlockScreenState BLOCKED = new CardBlockScreenState(R.drawable.scd_ic_card_blocked_by_holder,
            R.string.scd_cardDetailsScreen_blockedByCardholder_description_text,
            new ButtonModel<>(R.string.scd_cardDetailsScreen_unlockCard_quickAction_title_text, CardBlockAction.UNBLOCK),
            true);

    public static final Parcelable.Creator<CardBlockScreenState> CREATOR = new Parcelable.Creator<CardBlockScreenState>() {
        @Override
        public final CardBlockScreenState createFromParcel(Parcel parcel) {
            // The face written by writeToParcel; unparcelling returns its shared instance.
            return forCard(parcel.readInt() != 0);
        }

        @Override
        public final CardBlockScreenState[] newArray(int size) {
            return new CardBlockScreenState[size];
        }
    };

    private final boolean blocked;

    /**
     * Only the icon, description, primary button and flag differ between the faces; every other
     * superclass argument is the same for both.
     */
    private CardBlockScreenState(int iconRes, int descriptionRes, ButtonModel<CardBlockAction> primaryButton, boolean blocked) {
        super(Integer.valueOf(iconRes), R.string.scd_lockCardRequestScreen_title_text, Integer.valueOf(descriptionRes), null, null,
                primaryButton, new ButtonModel<>(R.string.general_action_close, CardBlockAction.FINISH), null, true, null, false);
        this.blocked = blocked;
    }

    public final boolean isBlocked() {
        return this.blocked;
    }

    /**
     * Example: forCard(true) returns BLOCKED with the UNBLOCK button, and forCard(false) returns
     * ACTIVE with the BLOCK button.
     */
    public static CardBlockScreenState forCard(boolean blocked) {
        return blocked ? BLOCKED : ACTIVE;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // Only the flag is written, as 1 for blocked and 0 for active. The button models are not
        // parcelled, because they come back from the shared instances.
        parcel.writeInt(this.blocked ? 1 : 0);
    }
}
