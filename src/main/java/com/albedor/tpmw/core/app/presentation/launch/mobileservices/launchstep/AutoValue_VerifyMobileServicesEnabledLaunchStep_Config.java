/*
 * Makes the launch step config Parcelable so it can travel as an intent extra: the flag is written
 * as one int and read back from that same int.
 */
package com.albedor.tpmw.core.app.presentation.launch.mobileservices.launchstep;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_VerifyMobileServicesEnabledLaunchStep_Config extends $AutoValue_VerifyMobileServicesEnabledLaunchStep_Config {
    
    AutoValue_VerifyMobileServicesEnabledLaunchStep_Config(
        boolean shouldCheckForHuaweiMobileServices) {
        super(shouldCheckForHuaweiMobileServices);
    }


    public static final Parcelable.Creator<AutoValue_VerifyMobileServicesEnabledLaunchStep_Config> CREATOR =
        new Parcelable.Creator<AutoValue_VerifyMobileServicesEnabledLaunchStep_Config>() {
            @Override
            public AutoValue_VerifyMobileServicesEnabledLaunchStep_Config createFromParcel(Parcel in) {
                // Only an int of exactly 1 reads as true; 0 or any other value gives false.
                return new AutoValue_VerifyMobileServicesEnabledLaunchStep_Config(
                    in.readInt() == 1);
            }
    
            @Override
            public AutoValue_VerifyMobileServicesEnabledLaunchStep_Config[] newArray(int size) {
                return new AutoValue_VerifyMobileServicesEnabledLaunchStep_Config[size];
            }
        };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.getShouldCheckForHuaweiMobileServices() ? 1 : 0); 
    }

    @Override
    public int describeContents() {
        // Zero because the parcel holds only an int and no file descriptors.
        return 0;
    }

}
