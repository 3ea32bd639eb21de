/*
 * Concrete RuntimeCredentialsLoginFragment.SecretFieldConfig that adds Parcelable support. It
 * writes id as a string, then image, name and maxLength as ints, then the two booleans as 1 or 0,
 * and CREATOR reads the six values back in the same order to rebuild an equal instance.
 */
package com.albedor.tpmw.authentication.app.presentation.runtimecredentialslogin.view;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_RuntimeCredentialsLoginFragment_SecretFieldConfig extends $AutoValue_RuntimeCredentialsLoginFragment_SecretFieldConfig {

    public static final Parcelable.Creator<AutoValue_RuntimeCredentialsLoginFragment_SecretFieldConfig> CREATOR = new Parcelable.Creator<AutoValue_RuntimeCredentialsLoginFragment_SecretFieldConfig>() {
        @Override
        public AutoValue_RuntimeCredentialsLoginFragment_SecretFieldConfig createFromParcel(Parcel in) {
            // Reads are positional: the first int after the string is image, the second is name
            // and the third is maxLength. Because all of them are ints, swapping any write or read
            // mixes the values without any error.
            return new AutoValue_RuntimeCredentialsLoginFragment_SecretFieldConfig(
                    in.readString(),
                    in.readInt(),
                    in.readInt(),
                    in.readInt(),
                    in.readInt() == 1,
                    in.readInt() == 1
            );
        }

        @Override
        public AutoValue_RuntimeCredentialsLoginFragment_SecretFieldConfig[] newArray(int size) {
            return new AutoValue_RuntimeCredentialsLoginFragment_SecretFieldConfig[size];
        }
    };

    AutoValue_RuntimeCredentialsLoginFragment_SecretFieldConfig(
            String id,
            int image,
            int name,
            int maxLength,
            boolean isNumeric,
            boolean isPasswordVisibilityToggleEnabled) {
        super(id, image, name, maxLength, isNumeric, isPasswordVisibilityToggleEnabled);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getId());
        dest.writeInt(getImage());
        dest.writeInt(getName());
        dest.writeInt(getMaxLength());
        dest.writeInt(isNumeric() ? 1 : 0);
        dest.writeInt(isPasswordVisibilityToggleEnabled() ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
