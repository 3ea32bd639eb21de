/*
 * Defines the three fixed error screens of device registration as singleton subclasses of the
 * single-request action model, each with its own icon, texts, buttons and close or back actions.
 * The nested Factory maps an ErrorState to one of these singletons and falls back to the
 * call-support screen. Each singleton parcels as a single marker int and unparcels back to the
 * same shared instance, so its identity survives being passed through a Parcel.
 */
package com.albedor.scd.app.presentation.deviceregistration.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.albedor.scd.app.g.c.model.ButtonModel;
import com.albedor.scd.app.presentation.basiccomponents.errorhandling.ErrorAction;
import com.albedor.scd.app.presentation.basiccomponents.errorhandling.ErrorState;
import com.albedor.scd.app.presentation.customviews.singlerequest.model.ScdSingleRequestActionModel;
import com.albedor.scd.app.presentation.selfservices.FragmentFactory;
import com.albedor.scd.app.presentation.selfservices.TextWidgetFactory;
import com.swisscard.prod.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class ScdDeviceRegistrationErrorModel extends ScdSingleRequestActionModel<ErrorAction> {
    /**
     * Shared mapper instance, created in the static initializer at the end of the class.
     */
    public static final Factory factory;

    // Each set bit of defaultsMask replaces the matching argument with its default value.
    public ScdDeviceRegistrationErrorModel(int iconRes, int titleRes, Integer descriptionRes, FragmentFactory content,
            ButtonModel secondaryButton, ButtonModel mainButton, ErrorAction closeAction, ErrorAction backAction,
            boolean closable, int defaultsMask, DefaultConstructorMarker marker) {
        // Only bits 4 through 0x100 are tested, so the icon and title can never be defaulted; the
        // marker is forwarded as null to the next constructor.
        this(iconRes, titleRes, (defaultsMask & 4) != 0 ? null : descriptionRes, (defaultsMask & 8) != 0 ? null : content,
                (defaultsMask & 0x10) != 0 ? null : secondaryButton, (defaultsMask & 0x20) != 0 ? null : mainButton,
                (defaultsMask & 0x40) != 0 ? null : closeAction, (defaultsMask & 0x80) != 0 ? null : backAction,
                (defaultsMask & 0x100) != 0 ? false : closable, null);
    }

    /**
     * Reorders the arguments for the superclass, which takes backAction before closable and
     * closeAction after it; the icon is boxed to an Integer and the remaining literal arguments
     * are passed unchanged.
     */
    private ScdDeviceRegistrationErrorModel(int iconRes, int titleRes, Integer descriptionRes, FragmentFactory content,
            ButtonModel<ErrorAction> secondaryButton, ButtonModel<ErrorAction> mainButton, ErrorAction closeAction,
            ErrorAction backAction, boolean closable) {
        super(Integer.valueOf(iconRes), titleRes, descriptionRes, content, null, secondaryButton, mainButton, backAction,
                closable, closeAction, false, 1040, null);
    }

    /**
     * Target of the defaults constructor above; it ignores the marker and forwards to the private
     * constructor.
     */
    public ScdDeviceRegistrationErrorModel(int iconRes, int titleRes, Integer descriptionRes, FragmentFactory content,
            ButtonModel secondaryButton, ButtonModel mainButton, ErrorAction closeAction, ErrorAction backAction,
            boolean closable, DefaultConstructorMarker marker) {
        this(iconRes, titleRes, descriptionRes, content, secondaryButton, mainButton, closeAction, backAction, closable);
    }

    public static final class CallSupport extends ScdDeviceRegistrationErrorModel {
        public static final Parcelable.Creator<CallSupport> CREATOR;
        public static final CallSupport instance;

        private static final class CallSupportCreator implements Parcelable.Creator<CallSupport> {
            @Override
            public final CallSupport createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Consumes the marker int written by writeToParcel so the parcel position stays in
                // step, then returns the shared instance instead of building a new one.
                parcel.readInt();
                return CallSupport.instance;
            }

            @Override
            public final CallSupport[] newArray(int size) {
                return new CallSupport[size];
            }
        }

        static {
            // The only CallSupport ever built, because its constructor is private.
            instance = new CallSupport();
            CREATOR = new CallSupportCreator();
        }

        private CallSupport() {
            // Mask 328 is 0x100 + 0x40 + 8, so content, closeAction and closable take their
            // defaults (null, null, false). The secondary button restarts the app, the main button
            // calls support, and back also restarts the app.
            super(R.drawable.scd_ic_device_registration_call_support, R.string.scd_deviceRegistration_callSupport_titleLabel_text, Integer.valueOf(R.string.scd_deviceRegistration_callSupport_description_text), null, new ButtonModel(R.string.scd_deviceRegistration_callSupport_secondaryButton_text, ErrorAction.RESTART_APP), new ButtonModel(R.string.scd_deviceRegistration_callSupport_mainButton_text, ErrorAction.CALL_SUPPORT), null, ErrorAction.RESTART_APP, false, 328, null);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            // Writes only a marker value; no state is stored because unparcelling returns the
            // singleton.
            out.writeInt(1);
        }
    }

    public static final class DeviceBindingSessionExpired extends ScdDeviceRegistrationErrorModel {
        public static final Parcelable.Creator<DeviceBindingSessionExpired> CREATOR;
        public static final DeviceBindingSessionExpired instance;

        private static final class DeviceBindingSessionExpiredCreator implements Parcelable.Creator<DeviceBindingSessionExpired> {
            @Override
            public final DeviceBindingSessionExpired createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                parcel.readInt();
                return DeviceBindingSessionExpired.instance;
            }

            @Override
            public final DeviceBindingSessionExpired[] newArray(int size) {
                return new DeviceBindingSessionExpired[size];
            }
        }

        static {
            instance = new DeviceBindingSessionExpired();
            CREATOR = new DeviceBindingSessionExpiredCreator();
        }

        private DeviceBindingSessionExpired() {
            // Mask 344 is 0x100 + 0x40 + 0x10 + 8, so content, secondaryButton, closeAction and
            // closable are defaulted. This leaves a single restart button and a back action that
            // also restarts the app.
            super(R.drawable.scd_ic_device_registration_link_expired, R.string.scd_deviceRegistration_sessionTimeout_titleLabel_text, Integer.valueOf(R.string.scd_deviceRegistration_sessionTimeout_description_text), null, null, new ButtonModel(R.string.scd_deviceRegistration_appRestart_buttonLabel_text, ErrorAction.RESTART_APP), null, ErrorAction.RESTART_APP, false, 344, null);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            out.writeInt(1);
        }
    }

    public static final class Factory {
        private Factory() {
        }

        public final ScdDeviceRegistrationErrorModel forErrorState(ErrorState errorState) {
            // A null errorState throws here before the switch; every state other than the two
            // listed cases gets the call-support screen.
            Intrinsics.checkNotNullParameter(errorState, "errorState");
            switch (errorState) {
                case VERIFICATION_LINK_EXPIRED:
                    return LinkExpired.instance;

                case DEVICE_BINDING_SESSION_EXPIRED:
                    return DeviceBindingSessionExpired.instance;

                default:
                    return CallSupport.instance;
            }
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final class LinkExpired extends ScdDeviceRegistrationErrorModel {
        public static final Parcelable.Creator<LinkExpired> CREATOR;
        public static final LinkExpired instance;

        private static final class LinkExpiredCreator implements Parcelable.Creator<LinkExpired> {
            @Override
            public final LinkExpired createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                LinkExpired linkExpired = LinkExpired.instance;
                // As in the other creators, the marker int is consumed and the shared instance is
                // returned.
                parcel.readInt();
                return linkExpired;
            }

            @Override
            public final LinkExpired[] newArray(int size) {
                return new LinkExpired[size];
            }
        }

        static {
            LinkExpired linkExpired = new LinkExpired();
            instance = linkExpired;
            CREATOR = new LinkExpiredCreator();
        }

        private LinkExpired() {
            // Mask 132 is 0x80 + 4, so descriptionRes and backAction become null and the
            // description text comes through the TextWidgetFactory content instead. This is the
            // only one of the three screens built as closable, and closing it restarts the app.
            super(R.drawable.scd_ic_device_registration_link_expired, R.string.scd_deviceRegistration_linkExpired_title_text, null, new TextWidgetFactory(null, Integer.valueOf(R.string.scd_deviceRegistration_linkExpired_description_text), 17, null), new ButtonModel(R.string.scd_deviceRegistration_resendSms_buttonTitle_text, ErrorAction.RETRY), new ButtonModel(R.string.scd_deviceRegistration_supportButton_text, ErrorAction.CALL_SUPPORT), ErrorAction.RESTART_APP, null, true, 132, null);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            out.writeInt(1);
        }
    }

    static {
        factory = new Factory(null);
    }
}
