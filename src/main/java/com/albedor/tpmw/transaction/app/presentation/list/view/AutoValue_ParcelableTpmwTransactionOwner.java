/*
 * Concrete, Parcelable owner type that adds CREATOR and writeToParcel on top of the value base
 * class. writeToParcel writes the type string and then the id Optional as a Serializable, and
 * createFromParcel reads them back in that same order, so both sides must change together.
 */
package com.albedor.tpmw.transaction.app.presentation.list.view;

import android.os.Parcel;

import com.google.common.base.Optional;

final class AutoValue_ParcelableTpmwTransactionOwner extends $AutoValue_ParcelableTpmwTransactionOwner {

     AutoValue_ParcelableTpmwTransactionOwner(
            String type,
            Optional<String> id) {
        super(type, id);
    }

    public static final Creator<AutoValue_ParcelableTpmwTransactionOwner> CREATOR
            = new Creator<AutoValue_ParcelableTpmwTransactionOwner>() {
        @Override
        public AutoValue_ParcelableTpmwTransactionOwner createFromParcel(Parcel in) {
            // The unchecked cast relies on the parcel holding what writeToParcel wrote; a null
            // type read back is rejected by the base constructor.
            return new AutoValue_ParcelableTpmwTransactionOwner(
                    in.readString(), (Optional<String>) in.readSerializable());
        }

        @Override
        public AutoValue_ParcelableTpmwTransactionOwner[] newArray(int size) {
            return new AutoValue_ParcelableTpmwTransactionOwner[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getType());
        dest.writeSerializable(getId());
    }
}
