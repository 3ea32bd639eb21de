/*
 * Defines the error screens of the show-PIN flow as two singleton models on
 * ScdSingleRequestActionModel<ErrorAction>. Both subclasses call the mask-taking constructor with
 * mask 15, so icon, title, description and first button come from its defaults, and they differ
 * only in the second button: GenericBusinessError closes with FINISH, GenericError retries with
 * RETRY. Each subclass writes one int when parceled, and its CREATOR discards that int and returns
 * the shared instance, so identity survives a parcel round trip.
 */
package com.albedor.scd.app.presentation.selfservices.pin.showpin.view.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.albedor.scd.app.g.c.model.ButtonModel;
import com.albedor.scd.app.presentation.basiccomponents.errorhandling.ErrorAction;
import com.albedor.scd.app.presentation.customviews.singlerequest.model.ScdSingleRequestActionModel;
import com.swisscard.prod.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class ShowPinErrorModel extends ScdSingleRequestActionModel<ErrorAction> {

    public static final class GenericBusinessError extends com.albedor.scd.app.presentation.selfservices.pin.showpin.view.model.ShowPinErrorModel {

        /**
         * Single shared instance; the private constructor keeps other code from creating more.
         */
        public static final com.albedor.scd.app.presentation.selfservices.pin.showpin.view.model.ShowPinErrorModel.GenericBusinessError instance = new com.albedor.scd.app.presentation.selfservices.pin.showpin.view.model.ShowPinErrorModel.GenericBusinessError();

        public static final Parcelable.Creator<com.albedor.scd.app.presentation.selfservices.pin.showpin.view.model.ShowPinErrorModel.GenericBusinessError> CREATOR = new Parcelable.Creator<com.albedor.scd.app.presentation.selfservices.pin.showpin.view.model.ShowPinErrorModel.GenericBusinessError>() {
            @Override
            public final com.albedor.scd.app.presentation.selfservices.pin.showpin.view.model.ShowPinErrorModel.GenericBusinessError createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Consumes the placeholder int from writeToParcel so the parcel position stays
                // aligned, then hands back the singleton.
                parcel.readInt();
                return com.albedor.scd.app.presentation.selfservices.pin.showpin.view.model.ShowPinErrorModel.GenericBusinessError.instance;
            }

            @Override
            public final com.albedor.scd.app.presentation.selfservices.pin.showpin.view.model.ShowPinErrorModel.GenericBusinessError[] newArray(int size) {
                return new com.albedor.scd.app.presentation.selfservices.pin.showpin.view.model.ShowPinErrorModel.GenericBusinessError[size];
            }
        };

        private GenericBusinessError() {
            // Mask 15 sets bits 1, 2, 4 and 8, so the zeros and null are replaced by the show-PIN
            // error icon, the generic error title and description, and a help button with
            // CALL_SUPPORT; only the Close button with FINISH is taken as passed.
            super(0, 0, 0, null, new ButtonModel(R.string.general_action_close, ErrorAction.FINISH), 15, null);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            Intrinsics.checkNotNullParameter(parcel, "out");
            // Only a placeholder is written; the singleton carries no state of its own to save.
            parcel.writeInt(1);
        }
    }

    public static final class GenericError extends com.albedor.scd.app.presentation.selfservices.pin.showpin.view.model.ShowPinErrorModel {

        public static final com.albedor.scd.app.presentation.selfservices.pin.showpin.view.model.ShowPinErrorModel.GenericError instance = new com.albedor.scd.app.presentation.selfservices.pin.showpin.view.model.ShowPinErrorModel.GenericError();

        public static final Parcelable.Creator<com.albedor.scd.app.presentation.selfservices.pin.showpin.view.model.ShowPinErrorModel.GenericError> CREATOR = new Parcelable.Creator<com.albedor.scd.app.presentation.selfservices.pin.showpin.view.model.ShowPinErrorModel.GenericError>() {
            @Override
            public final com.albedor.scd.app.presentation.selfservices.pin.showpin.view.model.ShowPinErrorModel.GenericError createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                parcel.readInt();
                return com.albedor.scd.app.presentation.selfservices.pin.showpin.view.model.ShowPinErrorModel.GenericError.instance;
            }

            @Override
            public final com.albedor.scd.app.presentation.selfservices.pin.showpin.view.model.ShowPinErrorModel.GenericError[] newArray(int size) {
                return new com.albedor.scd.app.presentation.selfservices.pin.showpin.view.model.ShowPinErrorModel.GenericError[size];
            }
        };

        private GenericError() {
            // Same defaults as GenericBusinessError through mask 15; the second button is Retry
            // with ErrorAction.RETRY instead of Close.
            super(0, 0, 0, null, new ButtonModel(R.string.general_action_retry, ErrorAction.RETRY), 15, null);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            Intrinsics.checkNotNullParameter(parcel, "out");
            parcel.writeInt(1);
        }
    }

    private ShowPinErrorModel(int iconRes, int titleRes, int descriptionRes, ButtonModel<ErrorAction> buttonModel, ButtonModel<ErrorAction> buttonModel2) {
        // Boxes icon and description as Integer for the parent and passes both buttons; the
        // remaining arguments and the 1944 mask go to the parent's constructor as given.
        super(Integer.valueOf(iconRes), titleRes, Integer.valueOf(descriptionRes), null, null, buttonModel, buttonModel2, null, false, null, false, 1944, null);
    }

    // Each set bit in defaultsMask replaces the matching argument with its default value.
    public ShowPinErrorModel(int iconRes, int titleRes, int descriptionRes, ButtonModel buttonModel, ButtonModel buttonModel2, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 16 is never tested, so the second button is always used as passed; for example mask
        // 9 would default only the icon and the first button. The trailing null selects the marker
        // overload below, which reaches the private constructor.
        this((defaultsMask & 1) != 0 ? R.drawable.scd_ic_img_show_pin_error : iconRes, (defaultsMask & 2) != 0 ? R.string.scd_genericErrorScreen_titleLabel_text : titleRes, (defaultsMask & 4) != 0 ? R.string.scd_genericErrorScreen_description_text : descriptionRes, (defaultsMask & 8) != 0 ? new ButtonModel(R.string.core_help_title, ErrorAction.CALL_SUPPORT) : buttonModel, buttonModel2, null);
    }

    public ShowPinErrorModel(int iconRes, int titleRes, int descriptionRes, ButtonModel buttonModel, ButtonModel buttonModel2, DefaultConstructorMarker marker) {
        // Public route to the private constructor for callers holding a DefaultConstructorMarker;
        // it changes no argument.
        this(iconRes, titleRes, descriptionRes, buttonModel, buttonModel2);
    }
}
