/*
 * Models the self-service "not available" info screens as parcelable states. Each nested subclass
 * fixes an image, a title, an optional subtitle and a body text resource, and passes them to the
 * mask-driven constructor, which fills in a default subtitle, a support-call button and a close
 * button. The private base constructor wraps the body text in a TextWidgetFactory, adds a CLOSE
 * button and hands everything to ScdSingleRequestActionModel. StateFactory, reached through the
 * static create method, maps a self-service code and card info to the matching subclass.
 * Subclasses write their fields to a Parcel and read them back in the same order.
 */
package com.albedor.scd.app.presentation.selfservices.infoscreens;

import android.os.Parcel;
import android.os.Parcelable;

import com.albedor.scd.app.g.c.model.ButtonModel;
import com.albedor.scd.app.presentation.customviews.singlerequest.model.ScdSingleRequestActionModel;
import com.albedor.scd.app.presentation.selfservices.TextWidgetFactory;
import com.albedor.scd.app.presentation.selfservices.infoscreens.model.CardInfoModel;
import com.albedor.scd.app.presentation.selfservices.infoscreens.model.ISelfServiceInfoModel;
import com.albedor.scd.app.presentation.selfservices.infoscreens.model.InfoScreenAction;
import com.swisscard.prod.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class SelfServiceInfoState extends ScdSingleRequestActionModel<InfoScreenAction> {

    /**
     * Built once when the class loads and holds no state, so create needs no setup beforehand.
     */
    public static final StateFactory factory = new StateFactory(null);
    /**
     * Null when bit 64 of the mask is set. Subclasses that carry card info keep a second reference
     * typed as CardInfoModel and override getModel to return it.
     */
    private final ISelfServiceInfoModel model;

    // Bits of i7 select default values for the arguments that were left out.
    public SelfServiceInfoState(int i, int i2, int i3, int i4, int i5, int i6, ISelfServiceInfoModel iSelfServiceInfoModel, ButtonModel buttonModel, int i7, DefaultConstructorMarker defaultConstructorMarker) {
        // Example: mask 180 = 128+32+16+4, so the subtitle, support text, close text and primary
        // button take their defaults, while the model comes from the argument because bit 64 is
        // clear. The default button reuses the support text resolved for i5 and fires
        // CALL_SUPPORT. Bits 1, 2 and 8 are never tested, so the image, title and body text always
        // come from the arguments.
        this(i, i2, (i7 & 4) != 0 ? R.string.scd_selfServiceCurrentlyNotAvailableScreen_description_text : i3, i4, (i7 & 16) != 0 ? R.string.scd_selfService_supportButton_text : i5, (i7 & 32) != 0 ? R.string.general_action_close : i6, (i7 & 64) != 0 ? null : iSelfServiceInfoModel, (i7 & 128) != 0 ? new ButtonModel((i7 & 16) != 0 ? R.string.scd_selfService_supportButton_text : i5, InfoScreenAction.CALL_SUPPORT) : buttonModel, null);
    }

    public ISelfServiceInfoModel getModel() {
        return this.model;
    }

    /**
     * Delegates to the shared factory and returns null for codes it does not recognise.
     */
    public static final SelfServiceInfoState create(String str, CardInfoModel cardInfoModel) {
        return factory.create(str, cardInfoModel);
    }

    private SelfServiceInfoState(int i, int i2, int i3, int i4, int i5, int i6, ISelfServiceInfoModel iSelfServiceInfoModel, ButtonModel<InfoScreenAction> buttonModel) {
        // The image and subtitle are boxed before they reach the superclass. The body text reaches
        // it only through the TextWidgetFactory, and i6 becomes the CLOSE button. i5 is not passed
        // here; it shows up only as the label of the default primary button built by the mask
        // constructor.
        super(Integer.valueOf(i), i2, Integer.valueOf(i3), null, new TextWidgetFactory(null, Integer.valueOf(i4), 17, null), buttonModel, new ButtonModel<>(i6, InfoScreenAction.CLOSE), null, false, null, false, 1928, null);
        this.model = iSelfServiceInfoModel;
    }

    /**
     * Public bridge used by the mask constructor. The marker argument is ignored.
     */
    public SelfServiceInfoState(int i, int i2, int i3, int i4, int i5, int i6, ISelfServiceInfoModel iSelfServiceInfoModel, ButtonModel buttonModel, DefaultConstructorMarker defaultConstructorMarker) {
        this(i, i2, i3, i4, i5, i6, iSelfServiceInfoModel, buttonModel);
    }

    /**
     * Replace-card screen whose body text is chosen by the caller; the factory passes the
     * blocked-by-issuer text. The body text is kept in descriptionRes so it survives parceling.
     */
    public static final class CardReplacementUnavailable extends SelfServiceInfoState {
        public static final Parcelable.Creator<CardReplacementUnavailable> CREATOR = new Creator();
        private final int descriptionRes;
        private final CardInfoModel cardInfo;

        public static class Creator implements Parcelable.Creator<CardReplacementUnavailable> {
            @Override // android.os.Parcelable.Creator
            public final CardReplacementUnavailable createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Reads in the order writeToParcel writes, the description int first and then the
                // card info. Changing the order on one side only would misread the parcel.
                return new CardReplacementUnavailable(parcel.readInt(), CardInfoModel.CREATOR.createFromParcel(parcel));
            }

            @Override // android.os.Parcelable.Creator
            public final CardReplacementUnavailable[] newArray(int i) {
                return new CardReplacementUnavailable[i];
            }
        }

        public CardReplacementUnavailable(int i, CardInfoModel selfServiceInfoModel) {
            // Mask 180 keeps the card info as the model and defaults the subtitle, support button
            // and close button. The zeros passed for those positions are ignored because their
            // bits are set.
            super(R.drawable.scd_ic_img_replace_card_info, R.string.scd_selfServiceCurrentlyNotAvailableScreen_replaceCardTitle_text, 0, i, 0, 0, selfServiceInfoModel, null, 180, null);
            // This check runs after super has already stored the model, but a null still throws
            // before the constructor returns.
            Intrinsics.checkNotNullParameter(selfServiceInfoModel, "selfServiceInfoModel");
            this.descriptionRes = i;
            this.cardInfo = selfServiceInfoModel;
        }

        @Override // com.albedor.scd.app.presentation.selfservices.infoscreens.SelfServiceInfoState
        public CardInfoModel getModel() {
            return this.cardInfo;
        }

        @Override // android.os.Parcelable
        public int describeContents() {
            return 0;
        }

        @Override // android.os.Parcelable
        public void writeToParcel(Parcel out, int i) {
            Intrinsics.checkNotNullParameter(out, "out");
            // Must stay in step with createFromParcel: the int first, then the card info.
            out.writeInt(this.descriptionRes);
            this.cardInfo.writeToParcel(out, i);
        }
    }

    /**
     * Same layout and parcel format as CardReplacementUnavailable, with the pin-mailer image and
     * title. The factory supplies the generic not-available text as its body.
     */
    public static final class PinMailerUnavailable extends SelfServiceInfoState {
        public static final Parcelable.Creator<PinMailerUnavailable> CREATOR = new Creator();
        private final int descriptionRes;
        private final CardInfoModel cardInfo;

        public static class Creator implements Parcelable.Creator<PinMailerUnavailable> {
            @Override // android.os.Parcelable.Creator
            public final PinMailerUnavailable createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Reads the description int and then the card info, matching writeToParcel.
                return new PinMailerUnavailable(parcel.readInt(), CardInfoModel.CREATOR.createFromParcel(parcel));
            }

            @Override // android.os.Parcelable.Creator
            public final PinMailerUnavailable[] newArray(int i) {
                return new PinMailerUnavailable[i];
            }
        }

        public PinMailerUnavailable(int i, CardInfoModel selfServiceInfoModel) {
            // Mask 180: the card info is kept as the model, and the subtitle and both buttons take
            // their defaults.
            super(R.drawable.scd_ic_img_pin_mailer_info, R.string.scd_pinMailer_requestPIN_titleLabel_text, 0, i, 0, 0, selfServiceInfoModel, null, 180, null);
            Intrinsics.checkNotNullParameter(selfServiceInfoModel, "selfServiceInfoModel");
            this.descriptionRes = i;
            this.cardInfo = selfServiceInfoModel;
        }

        @Override // com.albedor.scd.app.presentation.selfservices.infoscreens.SelfServiceInfoState
        public CardInfoModel getModel() {
            return this.cardInfo;
        }

        @Override // android.os.Parcelable
        public int describeContents() {
            return 0;
        }

        @Override // android.os.Parcelable
        public void writeToParcel(Parcel out, int i) {
            Intrinsics.checkNotNullParameter(out, "out");
            // Order must match createFromParcel.
            out.writeInt(this.descriptionRes);
            this.cardInfo.writeToParcel(out, i);
        }
    }

    public static final class UpdateAddressUnavailable extends SelfServiceInfoState {
        public static final Parcelable.Creator<UpdateAddressUnavailable> CREATOR = new Creator();
        /**
         * The one shared instance; the private constructor prevents others.
         */
        public static final UpdateAddressUnavailable INSTANCE = new UpdateAddressUnavailable();

        public static class Creator implements Parcelable.Creator<UpdateAddressUnavailable> {
            @Override // android.os.Parcelable.Creator
            public final UpdateAddressUnavailable createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Consumes the int written by writeToParcel so the parcel position stays
                // consistent, then returns the singleton, so restoring yields the same object.
                parcel.readInt();
                return UpdateAddressUnavailable.INSTANCE;
            }

            @Override // android.os.Parcelable.Creator
            public final UpdateAddressUnavailable[] newArray(int i) {
                return new UpdateAddressUnavailable[i];
            }
        }

        private UpdateAddressUnavailable() {
            // Mask 244 = 180 + 64, so the model is defaulted to null as well; this screen carries
            // no card info.
            super(R.drawable.scd_ic_update_address_unavailable, R.string.scd_changeAddressUnavailableScreen_titleLabel_text, 0, R.string.scd_updateAddress_cantUpdateReason_PendingAddress_text, 0, 0, null, null, 244, null);
        }

        @Override // android.os.Parcelable
        public int describeContents() {
            return 0;
        }

        @Override // android.os.Parcelable
        public void writeToParcel(Parcel out, int i) {
            Intrinsics.checkNotNullParameter(out, "out");
            // There are no fields to store, so only one int is written, and createFromParcel
            // discards it.
            out.writeInt(1);
        }
    }

    public static final class StateFactory {
        private StateFactory() {
        }

        /**
         * Both arguments are checked for null before the switch compares the code with equals. Any
         * code other than the four cases, including a different spelling or case, returns null, so
         * callers must handle null. CaseHistoryUnavailable and UpdateAddressUnavailable are never
         * produced here.
         */
        public final SelfServiceInfoState create(String selfService, CardInfoModel cardInfoModelInfo) {
            Intrinsics.checkNotNullParameter(selfService, "selfService");
            Intrinsics.checkNotNullParameter(cardInfoModelInfo, "cardInfoModelInfo");
            switch (selfService) {
                case "CARD_REPLACEMENT":
                    return new CardReplacementUnavailable(R.string.scd_selfServiceCardIsBlockedByIssuerErrorView_text, cardInfoModelInfo);
                case "PIN_MAIL":
                    return new PinMailerUnavailable(R.string.scd_generic_notAvailable_description_text, cardInfoModelInfo);
                case "SHOW_PIN":
                    return new ShowPinUnavailable(cardInfoModelInfo);
                case "CARD_MANAGEMENT":
                    return new CardBlockUnavailable(cardInfoModelInfo);
                default:
                    break;
            }
            return null;
        }

        /**
         * Public constructor used to build the static factory field. The marker argument is
         * ignored.
         */
        public StateFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Its body text is fixed in the constructor, so only the card info is parceled.
     */
    public static final class CardBlockUnavailable extends SelfServiceInfoState {
        public static final Parcelable.Creator<CardBlockUnavailable> CREATOR = new Creator();
        private final CardInfoModel cardInfo;

        public static class Creator implements Parcelable.Creator<CardBlockUnavailable> {
            @Override // android.os.Parcelable.Creator
            public final CardBlockUnavailable createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Reads only the card info, matching writeToParcel.
                return new CardBlockUnavailable(CardInfoModel.CREATOR.createFromParcel(parcel));
            }

            @Override // android.os.Parcelable.Creator
            public final CardBlockUnavailable[] newArray(int i) {
                return new CardBlockUnavailable[i];
            }
        }

        public CardBlockUnavailable(CardInfoModel selfServiceInfoModel) {
            // Mask 180: the default subtitle, support button and close button are used, and the
            // card info is kept as the model.
            super(R.drawable.scd_card_unavailable_image, R.string.scd_lockCardRequestScreen_title_text, 0, R.string.scd_selfServiceCardIsBlockedByIssuerErrorView_text, 0, 0, selfServiceInfoModel, null, 180, null);
            Intrinsics.checkNotNullParameter(selfServiceInfoModel, "selfServiceInfoModel");
            this.cardInfo = selfServiceInfoModel;
        }

        @Override // com.albedor.scd.app.presentation.selfservices.infoscreens.SelfServiceInfoState
        public CardInfoModel getModel() {
            return this.cardInfo;
        }

        @Override // android.os.Parcelable
        public int describeContents() {
            return 0;
        }

        @Override // android.os.Parcelable
        public void writeToParcel(Parcel out, int i) {
            Intrinsics.checkNotNullParameter(out, "out");
            // Writes only the card info, which is the single thing createFromParcel reads.
            this.cardInfo.writeToParcel(out, i);
        }
    }

    /**
     * Its body text is fixed, so only the card info is parceled.
     */
    public static final class ShowPinUnavailable extends SelfServiceInfoState {
        public static final Parcelable.Creator<ShowPinUnavailable> CREATOR = new Creator();
        private final CardInfoModel cardInfo;

        public static class Creator implements Parcelable.Creator<ShowPinUnavailable> {
            @Override // android.os.Parcelable.Creator
            public final ShowPinUnavailable createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new ShowPinUnavailable(CardInfoModel.CREATOR.createFromParcel(parcel));
            }

            @Override // android.os.Parcelable.Creator
            public final ShowPinUnavailable[] newArray(int i) {
                return new ShowPinUnavailable[i];
            }
        }

        public ShowPinUnavailable(CardInfoModel selfServiceInfoModel) {
            // Mask 176 = 128+32+16 leaves bit 4 clear, so the show-PIN subtitle passed here
            // replaces the default description.
            super(R.drawable.scd_ic_img_show_pin_unavailable, R.string.scd_showPin_titleLabel_text, R.string.scd_showPin_notAvailableScreen_description_text, R.string.scd_showPin_userNotPrimaryCardholderErrorView_descriptionView_text, 0, 0, selfServiceInfoModel, null, 176, null);
            Intrinsics.checkNotNullParameter(selfServiceInfoModel, "selfServiceInfoModel");
            this.cardInfo = selfServiceInfoModel;
        }

        @Override // com.albedor.scd.app.presentation.selfservices.infoscreens.SelfServiceInfoState
        public CardInfoModel getModel() {
            return this.cardInfo;
        }

        @Override // android.os.Parcelable
        public int describeContents() {
            return 0;
        }

        @Override // android.os.Parcelable
        public void writeToParcel(Parcel out, int i) {
            Intrinsics.checkNotNullParameter(out, "out");
            // Writes only the card info, matching createFromParcel.
            this.cardInfo.writeToParcel(out, i);
        }
    }

    /**
     * Carries no data. Unlike UpdateAddressUnavailable, each restore creates a new instance.
     */
    public static final class CaseHistoryUnavailable extends SelfServiceInfoState {
        public static final Parcelable.Creator<CaseHistoryUnavailable> CREATOR = new Creator();

        public static class Creator implements Parcelable.Creator<CaseHistoryUnavailable> {
            @Override // android.os.Parcelable.Creator
            public final CaseHistoryUnavailable createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                parcel.readInt();
                // Discards the int written by writeToParcel and builds a fresh instance.
                return new CaseHistoryUnavailable();
            }

            @Override // android.os.Parcelable.Creator
            public final CaseHistoryUnavailable[] newArray(int i) {
                return new CaseHistoryUnavailable[i];
            }
        }

        public CaseHistoryUnavailable() {
            // Mask 112 = 64+32+16 leaves bit 128 clear, so the null primary button is passed
            // through and no CALL_SUPPORT button is created. Bit 4 is also clear, so the explicit
            // subtitle is used, and the model defaults to null.
            super(R.drawable.scd_ic_img_info, R.string.scd_caseHistory_caseHistoryList_titleTextLabel, R.string.scd_caseHistory_NoRequestAvailableScreen_subtitleTextLabel, R.string.scd_caseHistory_NoRequestAvailableScreen_descriptionTextLabel, 0, 0, null, null, 112, null);
        }

        @Override // android.os.Parcelable
        public int describeContents() {
            return 0;
        }

        @Override // android.os.Parcelable
        public void writeToParcel(Parcel out, int i) {
            Intrinsics.checkNotNullParameter(out, "out");
            // Only one int is written because there are no fields, and createFromParcel discards
            // it.
            out.writeInt(1);
        }
    }
}
