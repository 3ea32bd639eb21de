/*
 * Adds Parcelable support to the error value. The code is written as an int and the identifier as
 * a string, and the creator reads them back in that same order to rebuild an equal instance.
 */
package com.albedor.tpmw.core.app.presentation.error;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_ParcelableTpmwError extends $AutoValue_ParcelableTpmwError {

    AutoValue_ParcelableTpmwError(int code, String identifier) {
        super(code, identifier);
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeInt(code());
        dest.writeString(identifier());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AutoValue_ParcelableTpmwError> CREATOR = new Parcelable.Creator<AutoValue_ParcelableTpmwError>() {
        @Override
        public AutoValue_ParcelableTpmwError createFromParcel(Parcel parcel) {
            // Reads must follow writeToParcel's order, or the stream is misread. The constructor
            // throws if the string read back is null.
            return new AutoValue_ParcelableTpmwError(parcel.readInt(), parcel.readString());
        }

        @Override
        public AutoValue_ParcelableTpmwError[] newArray(int i) {
            return new AutoValue_ParcelableTpmwError[i];
        }
    };
}
