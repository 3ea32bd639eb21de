/*
 * Defines a closed set of parcelable actions. The private constructor means only the nested
 * classes can extend ActionType. Each of the three subclasses carries one value: a self-service
 * type string, a phone number resource id, or a BlockScreenConfig. Each one writes exactly that
 * value in writeToParcel, and its CREATOR reads it back the same way. A receiver can therefore
 * check the concrete class and read the value through its getter.
 */
package com.albedor.scd.app.presentation.selfservices.actionselection;

import android.os.Parcel;
import android.os.Parcelable;

import com.albedor.scd.app.presentation.selfservices.cardlock.view.model.BlockScreenConfig;

import kotlin.jvm.internal.Intrinsics;

/**
 * What an entry of an action selection does when it is picked. Actions travel inside the configs
 * of the selection screens, so every kind is Parcelable.
 */
public abstract class ActionType implements Parcelable {

    /**
     * Private, so no class outside this file can extend ActionType.
     */
    private ActionType() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Opens the card selection for a self service, such as "CARD_MANAGEMENT", "SHOW_PIN" or
     * "PIN_MAIL".
     */
    public static final class StartCardSelectionAction extends ActionType {

        /**
         * Each concrete class needs its own CREATOR, because the Parcelable contract looks it up
         * on the class that was written.
         */
        public static final Parcelable.Creator<StartCardSelectionAction> CREATOR = new Parcelable.Creator<StartCardSelectionAction>() {
            @Override
            public StartCardSelectionAction createFromParcel(Parcel parcel) {
                // readString pairs with writeString, and the constructor's null check rejects a
                // null string read from the parcel.
                return new StartCardSelectionAction(parcel.readString());
            }

            @Override
            public StartCardSelectionAction[] newArray(int size) {
                return new StartCardSelectionAction[size];
            }
        };

        private final String selfServiceType;

        public StartCardSelectionAction(String selfServiceType) {
            // checkNotNullParameter throws before the field is assigned, so an instance never
            // holds a null type.
            Intrinsics.checkNotNullParameter(selfServiceType, "selfServiceType");
            this.selfServiceType = selfServiceType;
        }

        public final String getSelfServiceType() {
            return this.selfServiceType;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(this.selfServiceType);
        }
    }

    /**
     * Dials the phone number held by a string resource.
     */
    public static final class PhoneDialAction extends ActionType {

        public static final Parcelable.Creator<PhoneDialAction> CREATOR = new Parcelable.Creator<PhoneDialAction>() {
            @Override
            public PhoneDialAction createFromParcel(Parcel parcel) {
                return new PhoneDialAction(parcel.readInt());
            }

            @Override
            public PhoneDialAction[] newArray(int size) {
                return new PhoneDialAction[size];
            }
        };

        /**
         * Holds the id of a string resource, so the parcel carries an int and not the text of the
         * number.
         */
        private final int phoneNumberResource;

        public PhoneDialAction(int phoneNumberResource) {
            this.phoneNumberResource = phoneNumberResource;
        }

        public final int getPhoneNumberResource() {
            return this.phoneNumberResource;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeInt(this.phoneNumberResource);
        }
    }

    /**
     * Opens the block screen for one card.
     */
    public static final class StartCardBlockAction extends ActionType {

        public static final Parcelable.Creator<StartCardBlockAction> CREATOR = new Parcelable.Creator<StartCardBlockAction>() {
            @Override
            public StartCardBlockAction createFromParcel(Parcel parcel) {
                // The config's fields are written straight into this parcel with no class marker,
                // so they are read back directly through BlockScreenConfig.CREATOR rather than
                // through readParcelable.
                return new StartCardBlockAction(BlockScreenConfig.CREATOR.createFromParcel(parcel));
            }

            @Override
            public StartCardBlockAction[] newArray(int size) {
                return new StartCardBlockAction[size];
            }
        };

        private final BlockScreenConfig config;

        public StartCardBlockAction(BlockScreenConfig config) {
            Intrinsics.checkNotNullParameter(config, "config");
            this.config = config;
        }

        public final BlockScreenConfig getConfig() {
            return this.config;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // Must stay paired with createFromParcel above, because the config writes itself
            // inline.
            this.config.writeToParcel(parcel, flags);
        }
    }
}
