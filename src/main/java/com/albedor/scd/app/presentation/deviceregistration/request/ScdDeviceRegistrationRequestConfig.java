/*
 * Parcelable configuration for the device-registration request screen. It holds one flag, which it
 * reports through shouldRestartAppOnCancel.
 */
package com.albedor.scd.app.presentation.deviceregistration.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.albedor.tpmw.authentication.app.presentation.navigation.AuthFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ScdDeviceRegistrationRequestConfig implements AuthFragment.Config {
    public static final Parcelable.Creator<ScdDeviceRegistrationRequestConfig> CREATOR;
    /**
     * Defaults to false, and it is the only state written to or read from a Parcel.
     */
    private final boolean enabled;

    private static final class ScdDeviceRegistrationRequestConfigCreator implements Parcelable.Creator<ScdDeviceRegistrationRequestConfig> {
        @Override
        public final ScdDeviceRegistrationRequestConfig createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Any nonzero int reads back as true, which matches writeToParcel writing 1 for true
            // and 0 for false.
            return new ScdDeviceRegistrationRequestConfig(parcel.readInt() != 0);
        }

        @Override
        public final ScdDeviceRegistrationRequestConfig[] newArray(int size) {
            return new ScdDeviceRegistrationRequestConfig[size];
        }
    }

    static {
        CREATOR = new ScdDeviceRegistrationRequestConfigCreator();
    }

    public ScdDeviceRegistrationRequestConfig() {
        // Bit 1 of the mask is set, so the defaults constructor below discards the false argument
        // and substitutes its own default, which is also false.
        this(false, 1, null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeInt(this.enabled ? 1 : 0);
    }

    public ScdDeviceRegistrationRequestConfig(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean shouldRestartAppOnCancel() {
        return this.enabled;
    }

    /**
     * Only bit 1 is checked. When it is set, the given flag is replaced by false, and the marker
     * is ignored in every case.
     */
    public ScdDeviceRegistrationRequestConfig(boolean z, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        this((i2 & 1) != 0 ? false : z);
    }
}
