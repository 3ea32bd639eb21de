/*
 * Concrete Parcelable form of the help button. writeToParcel writes the action as a Serializable
 * and then the title as an int. CREATOR reads them back in that same order and rebuilds the button
 * through the null-checked constructor.
 */
package com.albedor.scd.app.presentation.help;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_ScdCustomerService_Button extends $AutoValue_ScdCustomerService_Button {

    AutoValue_ScdCustomerService_Button(HelpAction action, int title) {
        super(action, title);
    }

    public static final Parcelable.Creator<AutoValue_ScdCustomerService_Button> CREATOR
            = new Parcelable.Creator<AutoValue_ScdCustomerService_Button>() {
        @Override
        public AutoValue_ScdCustomerService_Button createFromParcel(Parcel in) {
            // Reads must follow the write order, action first and title second. Java evaluates the
            // arguments left to right, so swapping them would misread the parcel.
            return new AutoValue_ScdCustomerService_Button(
                    (HelpAction) in.readSerializable(),
                    in.readInt()
            );
        }

        @Override
        public AutoValue_ScdCustomerService_Button[] newArray(int size) {
            return new AutoValue_ScdCustomerService_Button[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(action());
        dest.writeInt(title());
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel carries no special objects such as file descriptors.
        return 0;
    }

}
