/*
 * Models the fixed screens of the show-PIN flow as three singleton states on
 * ScdSingleRequestActionModel<ShowPinAction>: InfoScreen offers a button that requests the PIN,
 * ShowPin sets the pin-shown flag next to a close button, and ThreeDsNotComplete offers support
 * and PIN-mailer buttons. Each state calls the mask-taking constructor, which swaps in the shared
 * title, a null description, text widget or button, a false flag and spacing 20 for the bits set,
 * then reaches the private constructor that passes everything on to the parent and keeps spacing
 * here. Parceling writes one placeholder int and reading returns the shared instance.
 */
package com.albedor.scd.app.presentation.selfservices.pin.showpin.view.model;

import android.view.Gravity;
import android.os.Parcel;
import android.os.Parcelable;

import com.albedor.scd.app.g.c.model.ButtonModel;
import com.albedor.scd.app.presentation.customviews.singlerequest.model.ScdSingleRequestActionModel;
import com.albedor.scd.app.presentation.selfservices.TextWidgetFactory;
import com.albedor.scd.app.presentation.selfservices.TextWidgetFactory;
import com.swisscard.prod.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class ShowPinScreenState extends ScdSingleRequestActionModel<ShowPinAction> {

    /**
     * Kept only in this class, unlike every other constructor argument, which goes to the parent.
     */
    private final float spacing;

    private ShowPinScreenState(int iconRes, int titleRes, Integer description, TextWidgetFactory textWidgetFactory, ButtonModel<ShowPinAction> buttonModel, ButtonModel<ShowPinAction> buttonModel2, boolean pinShown, float spacing) {
        // The icon is boxed as Integer; the nulls, the false and the 904 mask are the parent's own
        // remaining arguments, passed unchanged.
        super(Integer.valueOf(iconRes), titleRes, description, null, textWidgetFactory, buttonModel, buttonModel2, null, false, null, pinShown, 904, null);
        this.spacing = spacing;
    }

    public static final class InfoScreen extends ShowPinScreenState {

        public static final InfoScreen instance = new InfoScreen();

        public static final Parcelable.Creator<InfoScreen> CREATOR = new Parcelable.Creator<InfoScreen>() {
            @Override
            public final InfoScreen createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Discards the placeholder int to keep the parcel aligned, then returns the
                // singleton.
                parcel.readInt();
                return InfoScreen.instance;
            }

            @Override
            public final InfoScreen[] newArray(int size) {
                return new InfoScreen[size];
            }
        };

        private InfoScreen() {
            // Mask 214 is 2+4+16+64+128: the title becomes the shared show-PIN title, description
            // and first button become null, the flag false and spacing 20 instead of the 0.0f
            // passed, while the text widget and the Send button with REQUEST_PIN are kept.
            super(R.drawable.scd_ic_img_show_pin, 0, null, new TextWidgetFactory(null, Integer.valueOf(R.string.scd_showPin_requestShowPin_descriptionLabel_text), Gravity.START, null), null, new ButtonModel(R.string.scd_showPin_requestShowPin_sendButton_text, ShowPinAction.REQUEST_PIN), false, 0.0f, 214, null);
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

    public static final class ShowPin extends ShowPinScreenState {

        public static final ShowPin instance = new ShowPin();

        public static final Parcelable.Creator<ShowPin> CREATOR = new Parcelable.Creator<ShowPin>() {
            @Override
            public final ShowPin createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                parcel.readInt();
                return ShowPin.instance;
            }

            @Override
            public final ShowPin[] newArray(int size) {
                return new ShowPin[size];
            }
        };

        private ShowPin() {
            // Mask 22 is 2+4+16, defaulting only title, description and first button, so the true
            // flag and the 34.0f spacing survive next to the Close button with FINISH.
            super(R.drawable.scd_ic_img_show_pin, 0, null, new TextWidgetFactory(null, Integer.valueOf(R.string.scd_showPin_displayPin_descriptionLabel_text), Gravity.START, null), null, new ButtonModel(R.string.general_action_close, ShowPinAction.FINISH), true, 34.0f, 22, null);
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

    public static final class ThreeDsNotComplete extends ShowPinScreenState {

        public static final ThreeDsNotComplete instance = new ThreeDsNotComplete();

        public static final Parcelable.Creator<ThreeDsNotComplete> CREATOR = new Parcelable.Creator<ThreeDsNotComplete>() {
            @Override
            public final ThreeDsNotComplete createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                parcel.readInt();
                return ThreeDsNotComplete.instance;
            }

            @Override
            public final ThreeDsNotComplete[] newArray(int size) {
                return new ThreeDsNotComplete[size];
            }
        };

        private ThreeDsNotComplete() {
            // Mask 194 is 2+64+128: title, flag (false) and spacing (20) take defaults, while the
            // explicit description, the text widget and both buttons, support with CALL_SUPPORT
            // and mailer with START_PIN_MAILER, are kept.
            super(R.drawable.scd_ic_img_show_pin_info, 0, Integer.valueOf(R.string.scd_showPin_emCertIdNotEnrolledErrorView_descriptionView_text), new TextWidgetFactory(null, Integer.valueOf(R.string.scd_showPin_emCertIdNotEnrolledErrorView_descriptionLabel_text), 17, null), new ButtonModel(R.string.scd_selfService_supportButton_text, ShowPinAction.CALL_SUPPORT), new ButtonModel(R.string.scd_showPin_blockedByIssuer_mainButton_text, ShowPinAction.START_PIN_MAILER), false, 0.0f, 194, null);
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

    // Each set bit in defaultsMask replaces the matching argument with its default value.
    public ShowPinScreenState(int iconRes, int titleRes, Integer description, TextWidgetFactory textWidgetFactory, ButtonModel buttonModel, ButtonModel buttonModel2, boolean pinShown, float spacing, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 1 is never tested, so the icon is always taken as passed; each other bit, from 2 up
        // to 128, replaces one later argument in order.
        this(iconRes, (defaultsMask & 2) != 0 ? R.string.scd_showPin_titleLabel_text : titleRes, (defaultsMask & 4) != 0 ? null : description, (defaultsMask & 8) != 0 ? null : textWidgetFactory, (defaultsMask & 16) != 0 ? null : buttonModel, (defaultsMask & 32) != 0 ? null : buttonModel2, (defaultsMask & 64) != 0 ? false : pinShown, (defaultsMask & 128) != 0 ? 20.0f : spacing, null);
    }

    public final float getSpacing() {
        return this.spacing;
    }

    public ShowPinScreenState(int iconRes, int titleRes, Integer description, TextWidgetFactory textWidgetFactory, ButtonModel buttonModel, ButtonModel buttonModel2, boolean pinShown, float spacing, DefaultConstructorMarker marker) {
        // Delegating overload that lets callers holding a DefaultConstructorMarker reach the
        // private constructor.
        this(iconRes, titleRes, description, textWidgetFactory, buttonModel, buttonModel2, pinShown, spacing);
    }
}
