/*
 * Holds one row of an action list (a label, a description and the ActionType it starts) and makes
 * it Parcelable, so a whole list can travel inside an Intent extra. writeToParcel writes the two
 * strings and then the action, and CREATOR reads them back in that same order, so changing either
 * side alone breaks unparcelling.
 */
package com.albedor.scd.app.presentation.selfservices.actionselection.list;

import android.os.Parcel;
import android.os.Parcelable;

import com.albedor.scd.app.core.base.ItemAdapter;
import com.albedor.scd.app.presentation.selfservices.actionselection.ActionType;
import com.swisscard.prod.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * A row of an action list: a label, a description and the action it starts.
 */
public final class ActionSelectionListItemModel extends ItemAdapter.Item implements Parcelable {

    /**
     * Rebuilds each row through the public constructor, so the actionType null check runs again
     * when a row is unparcelled.
     */
    public static final Parcelable.Creator<ActionSelectionListItemModel> CREATOR = new Parcelable.Creator<ActionSelectionListItemModel>() {
        @Override
        public ActionSelectionListItemModel createFromParcel(Parcel parcel) {
            // The first readString gives actionText and the second gives actionDescription,
            // matching the write order. ActionType's class loader is passed so the parcelled
            // action's class can be loaded.
            return new ActionSelectionListItemModel(parcel.readString(), parcel.readString(),
                    (ActionType) parcel.readParcelable(ActionType.class.getClassLoader()));
        }

        @Override
        public ActionSelectionListItemModel[] newArray(int size) {
            return new ActionSelectionListItemModel[size];
        }
    };

    private final String actionText;
    private final String actionDescription;
    private final ActionType actionType;

    /**
     * Only actionType is null-checked. actionText and actionDescription may be null, and
     * writeString and readString carry a null through a parcel.
     */
    public ActionSelectionListItemModel(String actionText, String actionDescription, ActionType actionType) {
        super(R.layout.scd_layout_self_service_action_selection_item);
        Intrinsics.checkNotNullParameter(actionType, "actionType");
        this.actionText = actionText;
        this.actionDescription = actionDescription;
        this.actionType = actionType;
    }

    public final String getActionText() {
        return this.actionText;
    }

    public final String getActionDescription() {
        return this.actionDescription;
    }

    public final ActionType getActionType() {
        return this.actionType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.actionText);
        parcel.writeString(this.actionDescription);
        parcel.writeParcelable(this.actionType, flags);
    }
}
