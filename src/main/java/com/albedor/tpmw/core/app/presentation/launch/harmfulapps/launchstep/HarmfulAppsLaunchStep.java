package com.albedor.tpmw.core.app.presentation.launch.harmfulapps.launchstep;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Launch step checking the device for apps flagged as harmful; its {@link Config} reaches the
 * Google and Huawei check activities as an intent extra.
 */
public final class HarmfulAppsLaunchStep {

    private HarmfulAppsLaunchStep() {
    }

    /**
     * Whether flagged apps block the launch. A blocking check ends the launch when the user closes
     * its dialog; a non-blocking one lets the launch go on.
     */
    public static final class Config implements Parcelable {

        public static final Parcelable.Creator<Config> CREATOR = new Parcelable.Creator<Config>() {
            @Override
            public Config createFromParcel(Parcel in) {
                return new Config(in.readInt() == 1);
            }

            @Override
            public Config[] newArray(int size) {
                return new Config[size];
            }
        };

        private final boolean blocking;

        public Config(boolean blocking) {
            this.blocking = blocking;
        }

        public boolean isBlocking() {
            return blocking;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(blocking ? 1 : 0);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
