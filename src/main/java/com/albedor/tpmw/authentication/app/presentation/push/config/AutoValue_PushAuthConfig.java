/*
 * Concrete PushAuthConfig that adds Parcelable support: writeToParcel stores the boolean as 1 or 0
 * and then the title and description ints, and CREATOR reads the three ints back in that same
 * order to rebuild an equal instance.
 */
package com.albedor.tpmw.authentication.app.presentation.push.config;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_PushAuthConfig extends $AutoValue_PushAuthConfig {

    public static final Parcelable.Creator<AutoValue_PushAuthConfig> CREATOR = new Parcelable.Creator<AutoValue_PushAuthConfig>() {
        @Override
        public AutoValue_PushAuthConfig createFromParcel(Parcel in) {
            // Reads must follow the write order exactly; any value other than 1 in the first slot
            // becomes false.
            return new AutoValue_PushAuthConfig(
                    in.readInt() == 1,
                    in.readInt(),
                    in.readInt()
            );
        }

        @Override
        public AutoValue_PushAuthConfig[] newArray(int size) {
            return new AutoValue_PushAuthConfig[size];
        }
    };

    AutoValue_PushAuthConfig(
            boolean shouldRestartAppOnCancel,
            int title,
            int description) {
        super(shouldRestartAppOnCancel, title, description);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(shouldRestartAppOnCancel() ? 1 : 0);
        dest.writeInt(getTitle());
        dest.writeInt(getDescription());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
