package com.albedor.scd.app.presentation.selfservices.cardlock.view.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.albedor.scd.app.g.c.model.ButtonModel;
import com.albedor.scd.app.presentation.customviews.singlerequest.model.ScdSingleRequestActionModel;
import com.swisscard.prod.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * The two faces of the card block screen: an active card offers to block it, a card blocked by
 * its holder offers to unblock it. Both offer to close the screen.
 */
public abstract class CardBlockScreenState extends ScdSingleRequestActionModel<CardBlockAction> {

    private final boolean blocked;

    private CardBlockScreenState(int iconRes, int descriptionRes, ButtonModel<CardBlockAction> primaryButton, boolean blocked) {
        super(Integer.valueOf(iconRes), R.string.scd_lockCardRequestScreen_title_text, Integer.valueOf(descriptionRes), null, null,
                primaryButton, new ButtonModel<>(R.string.general_action_close, CardBlockAction.FINISH), null, true, null, false);
        this.blocked = blocked;
    }

    public final boolean isBlocked() {
        return this.blocked;
    }

    public static CardBlockScreenState forCard(boolean blocked) {
        return blocked ? Blocked.instance : Active.instance;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // Placeholder int matching the readInt in createFromParcel.
        parcel.writeInt(1);
    }

    public static final class Active extends CardBlockScreenState {

        public static final Active instance = new Active();

        public static final Parcelable.Creator<Active> CREATOR = new Parcelable.Creator<Active>() {
            @Override
            public final Active createFromParcel(Parcel parcel) {
                parcel.readInt();
                return Active.instance;
            }

            @Override
            public final Active[] newArray(int size) {
                return new Active[size];
            }
        };

        private Active() {
            super(R.drawable.scd_ic_card_in_list,
                    R.string.scd_LockCardActionSelectionScreen_lockCardTemporarilyActionDescription_text,
                    new ButtonModel<>(R.string.scd_cardDetailsScreen_lockCard_quickAction_title_text, CardBlockAction.BLOCK),
                    false);
        }
    }

    public static final class Blocked extends CardBlockScreenState {

        public static final Blocked instance = new Blocked();

        public static final Parcelable.Creator<Blocked> CREATOR = new Parcelable.Creator<Blocked>() {
            @Override
            public final Blocked createFromParcel(Parcel parcel) {
                parcel.readInt();
                return Blocked.instance;
            }

            @Override
            public final Blocked[] newArray(int size) {
                return new Blocked[size];
            }
        };

        private Blocked() {
            super(R.drawable.scd_ic_card_blocked_by_holder,
                    R.string.scd_cardDetailsScreen_blockedByCardholder_description_text,
                    new ButtonModel<>(R.string.scd_cardDetailsScreen_unlockCard_quickAction_title_text, CardBlockAction.UNBLOCK),
                    true);
        }
    }
}
