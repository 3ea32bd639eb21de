/*
 * Describes confirmation screens as fixed models. Each nested class supplies a logo, title and
 * description resource, a close button bound to a ConfirmationAction, an optional payload factory,
 * a primary action and an enabled flag, and passes them to ScdSingleRequestActionModel. The mask
 * constructor lets a subclass fall back to defaults for its trailing arguments before the private
 * constructor forwards everything up. Each nested model is a single shared INSTANCE whose
 * Parcelable support writes one int and restores that same instance.
 */
package com.albedor.scd.app.presentation.selfservices.confirmationscreens.model;

import android.view.Gravity;
import android.os.Parcel;
import android.os.Parcelable;

import com.albedor.scd.app.g.c.model.ButtonModel;
import com.albedor.scd.app.presentation.customviews.singlerequest.model.ScdSingleRequestActionModel;
import com.albedor.scd.app.presentation.selfservices.FragmentFactory;
import com.albedor.scd.app.presentation.selfservices.TextWidgetFactory;
import com.swisscard.prod.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ScdConfirmationModel extends ScdSingleRequestActionModel<ConfirmationAction> {
    // Arguments whose bit is set in mask fall back to their defaults.
    public ScdConfirmationModel(int logoIconRes, int titleResource, int descriptionResource, ButtonModel button,
            FragmentFactory payload, ConfirmationAction primaryPayload, boolean isEnabled, int mask,
            DefaultConstructorMarker marker) {
        // Only bits 8, 0x10, 0x20 and 0x40 are checked, for button, payload, primaryPayload and
        // isEnabled; the three resource ids are always used as given. For example,
        // AddressChangeCancelSuccess passes 112 = 0x10 + 0x20 + 0x40, so payload and
        // primaryPayload become null and isEnabled becomes false, while its button is kept because
        // bit 8 is clear.
        this(logoIconRes, titleResource, descriptionResource, (mask & 8) != 0 ? null : button,
                (mask & 0x10) != 0 ? null : payload, (mask & 0x20) != 0 ? null : primaryPayload,
                (mask & 0x40) != 0 ? false : isEnabled, null);
    }

    private ScdConfirmationModel(int logoIconRes, int titleResource, int descriptionResource,
            ButtonModel<ConfirmationAction> button, FragmentFactory payload, ConfirmationAction primaryPayload,
            boolean isEnabled) {
        // Logo and description ids are boxed to Integer for the superclass while the title stays
        // an int; the remaining fixed arguments are passed through unchanged.
        super(Integer.valueOf(logoIconRes), titleResource, Integer.valueOf(descriptionResource), payload, null, null,
                button, primaryPayload, isEnabled, null, false, 1584, null);
    }

    public ScdConfirmationModel(int logoIconRes, int titleResource, int descriptionResource, ButtonModel button,
            FragmentFactory payload, ConfirmationAction primaryPayload, boolean isEnabled,
            DefaultConstructorMarker marker) {
        // Ignores the marker and only forwards to the private constructor.
        this(logoIconRes, titleResource, descriptionResource, button, payload, primaryPayload, isEnabled);
    }

    public static final class AddressChangeSuccess extends ScdConfirmationModel {
        /**
         * The private constructor is called only here, and createFromParcel returns this same
         * object.
         */
        public static final ScdConfirmationModel.AddressChangeSuccess INSTANCE = new ScdConfirmationModel.AddressChangeSuccess();
        public static final Parcelable.Creator<ScdConfirmationModel.AddressChangeSuccess> CREATOR;

        static {
            final class Creator implements Parcelable.Creator<ScdConfirmationModel.AddressChangeSuccess> {
                @Override
                public final ScdConfirmationModel.AddressChangeSuccess createFromParcel(Parcel parcel) {
                    // Reads and discards the int that writeToParcel wrote, so the parcel position
                    // moves past it.
                    parcel.readInt();
                    return ScdConfirmationModel.AddressChangeSuccess.INSTANCE;
                }

                @Override
                public final ScdConfirmationModel.AddressChangeSuccess[] newArray(int size) {
                    return new ScdConfirmationModel.AddressChangeSuccess[size];
                }
            }
            CREATOR = new Creator();
        }

        private AddressChangeSuccess() {
            // The button and the primary action are both MARK_SUCCESS_AND_FINISH, so closing or
            // going back records a success and returns RESULT_OK. The payload is a start-aligned
            // text widget showing the success description, and the enabled flag is true.
            super(R.drawable.scd_ic_update_address_success,
                    R.string.scd_addressChangeScreen_addressChangeSuccessRequestTitle_text,
                    R.string.scd_addressChangeScreen_addressChangeSuccessRequestSubText_text,
                    new ButtonModel(R.string.general_action_close, ConfirmationAction.MARK_SUCCESS_AND_FINISH),
                    new TextWidgetFactory(null, Integer.valueOf(R.string.scd_addressChangeScreen_addressChangeSuccess_description_text), Gravity.START, null),
                    ConfirmationAction.MARK_SUCCESS_AND_FINISH, true, null);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // The object holds no state to save, so only one int is written, and createFromParcel
            // consumes it before returning INSTANCE.
            out.writeInt(1);
        }
    }

    public static final class AddressChangeCancelSuccess extends ScdConfirmationModel {
        public static final ScdConfirmationModel.AddressChangeCancelSuccess INSTANCE = new ScdConfirmationModel.AddressChangeCancelSuccess();
        public static final Parcelable.Creator<ScdConfirmationModel.AddressChangeCancelSuccess> CREATOR;

        static {
            final class Creator implements Parcelable.Creator<ScdConfirmationModel.AddressChangeCancelSuccess> {
                @Override
                public final ScdConfirmationModel.AddressChangeCancelSuccess createFromParcel(Parcel parcel) {
                    parcel.readInt();
                    return ScdConfirmationModel.AddressChangeCancelSuccess.INSTANCE;
                }

                @Override
                public final ScdConfirmationModel.AddressChangeCancelSuccess[] newArray(int size) {
                    return new ScdConfirmationModel.AddressChangeCancelSuccess[size];
                }
            }
            CREATOR = new Creator();
        }

        private AddressChangeCancelSuccess() {
            // Mask 112 clears payload, primaryPayload and isEnabled. The screen therefore has no
            // payload widget, a back press replays no action, and the close button finishes
            // without recording a success.
            super(R.drawable.scd_ic_update_address_success, R.string.scd_caseHistoryDetails_addressChange_title_text,
                    R.string.scd_caseHistoryDetails_addressChange_description1_completedCancelled_text,
                    new ButtonModel(R.string.general_action_close, ConfirmationAction.FINISH), null, null, false, 112,
                    null);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeInt(1);
        }
    }
}
