/*
 * Concrete Parcelable form of the customer-service config. writeToParcel writes the five ints and
 * then the nested button. CREATOR reads them back in the same sequence and rebuilds the config
 * through the null-checked constructor.
 */
package com.albedor.scd.app.presentation.help;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_ScdCustomerService_Config extends $AutoValue_ScdCustomerService_Config {

    AutoValue_ScdCustomerService_Config(
            int icon,
            int title,
            int amount,
            int description,
            int hint,
            ScdCustomerService$Button button) {
        super(icon, title, amount, description, hint, button);
    }

    public static final Parcelable.Creator<AutoValue_ScdCustomerService_Config> CREATOR
            = new Parcelable.Creator<AutoValue_ScdCustomerService_Config>() {
        @Override
        public AutoValue_ScdCustomerService_Config createFromParcel(Parcel in) {
            // The five readInt calls run left to right and must match the write order: icon,
            // title, amount, description, hint. The button is read last, using the class loader of
            // ScdCustomerService$Config so its concrete class and CREATOR can be located.
            return new AutoValue_ScdCustomerService_Config(
                    in.readInt(),
                    in.readInt(),
                    in.readInt(),
                    in.readInt(),
                    in.readInt(),
                    (ScdCustomerService$Button) in.readParcelable(ScdCustomerService$Config.class.getClassLoader())
            );
        }

        @Override
        public AutoValue_ScdCustomerService_Config[] newArray(int size) {
            return new AutoValue_ScdCustomerService_Config[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(icon());
        dest.writeInt(title());
        dest.writeInt(amount());
        dest.writeInt(description());
        dest.writeInt(hint());
        // writeParcelable records the button's class name ahead of its data, which is what lets
        // readParcelable pick the right CREATOR. The flags are passed through unchanged.
        dest.writeParcelable(button(), flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
