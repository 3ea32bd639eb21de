/*
 * Parcelable form of the signing config: writeToParcel writes four ints (the restart flag as 1 or
 * 0, title, description, the cancellable flag as 1 or 0), and CREATOR reads them back in the same
 * order.
 */
package com.albedor.tpmw.authentication.app.presentation.documents.signing.config;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_DocumentSigningAuthConfig extends $AutoValue_DocumentSigningAuthConfig {

    public static final Parcelable.Creator<com.albedor.tpmw.authentication.app.presentation.documents.signing.config.AutoValue_DocumentSigningAuthConfig> CREATOR = new Parcelable.Creator<AutoValue_DocumentSigningAuthConfig>() {
        @Override
        public AutoValue_DocumentSigningAuthConfig createFromParcel(Parcel in) {
            // A flag is true only when its int equals 1, and reads must follow the write order.
            return new AutoValue_DocumentSigningAuthConfig(
                    in.readInt() == 1,
                    in.readInt(),
                    in.readInt(),
                    in.readInt() == 1
            );
        }

        @Override
        public AutoValue_DocumentSigningAuthConfig[] newArray(int size) {
            return new AutoValue_DocumentSigningAuthConfig[size];
        }
    };

    AutoValue_DocumentSigningAuthConfig(
            boolean shouldRestartAppOnCancel,
            int title,
            int description,
            boolean isCancellable) {
        super(shouldRestartAppOnCancel, title, description, isCancellable);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For example, (false, 7, 9, true) is written as 0, 7, 9, 1.
        dest.writeInt(this.shouldRestartAppOnCancel() ? 1 : 0);
        dest.writeInt(this.getTitle());
        dest.writeInt(this.getDescription());
        dest.writeInt(this.isCancellable() ? 1 : 0);
    }

}
