/*
 * Concrete RuntimeCredentialsLoginFragment.Config that adds Parcelable support. writeToParcel
 * writes the restart flag as 1 or 0, then title and description, then the nested SecretFieldConfig
 * as a parcelable, and CREATOR reads them back in exactly that order.
 */
package com.albedor.tpmw.authentication.app.presentation.runtimecredentialslogin.view;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_RuntimeCredentialsLoginFragment_Config extends $AutoValue_RuntimeCredentialsLoginFragment_Config {

    public static final Parcelable.Creator<AutoValue_RuntimeCredentialsLoginFragment_Config> CREATOR = new Parcelable.Creator<AutoValue_RuntimeCredentialsLoginFragment_Config>() {
        @Override
        public AutoValue_RuntimeCredentialsLoginFragment_Config createFromParcel(Parcel in) {
            return new AutoValue_RuntimeCredentialsLoginFragment_Config(
                    in.readInt() == 1,
                    in.readInt(),
                    in.readInt(),
                    in.readParcelable(RuntimeCredentialsLoginFragment.Config.class.getClassLoader())
            );
        }

        @Override
        public AutoValue_RuntimeCredentialsLoginFragment_Config[] newArray(int size) {
            return new AutoValue_RuntimeCredentialsLoginFragment_Config[size];
        }
    };

    AutoValue_RuntimeCredentialsLoginFragment_Config(
            boolean shouldRestartAppOnCancel,
            int title,
            int description,
            RuntimeCredentialsLoginFragment.SecretFieldConfig secretField) {
        super(shouldRestartAppOnCancel, title, description, secretField);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(shouldRestartAppOnCancel() ? 1 : 0);
        dest.writeInt(getTitle());
        dest.writeInt(getDescription());
        // Passes flags through so the nested object is written with the same write flags as its
        // container.
        dest.writeParcelable(getSecretField(), flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
