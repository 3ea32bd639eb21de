/*
 * Makes the string-input configuration Parcelable so it can travel in an Intent extra or a
 * fragment Bundle. Fields are written and read in one fixed order: title, input type, then the
 * three optionals as serializables.
 */
package com.albedor.tpmw.core.app.presentation.input.string;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Optional;

final class AutoValue_TpmwStringInputConfig extends $AutoValue_TpmwStringInputConfig {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<AutoValue_TpmwStringInputConfig> CREATOR = new Parcelable.Creator<AutoValue_TpmwStringInputConfig>() {
        @Override
        public AutoValue_TpmwStringInputConfig createFromParcel(Parcel in) {
            // The reads must follow the exact order of writeToParcel. The type is restored by
            // name, and valueOf throws IllegalArgumentException if the name matches no constant.
            return new AutoValue_TpmwStringInputConfig(in.readString(), InputType.valueOf(in.readString()), (Optional) in.readSerializable(), (Optional) in.readSerializable(), (Optional) in.readSerializable());
        }

        @Override
        public AutoValue_TpmwStringInputConfig[] newArray(int i) {
            return new AutoValue_TpmwStringInputConfig[i];
        }
    };

    AutoValue_TpmwStringInputConfig(String title, InputType inputType, Optional<String> optional, Optional<String> optional2, Optional<Integer> optional3) {
        super(title, inputType, optional, optional2, optional3);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getTitle());
        // It is stored by name rather than ordinal, so reordering the enum constants does not
        // change what a parcel decodes to.
        dest.writeString(getInputType().name());
        dest.writeSerializable(getCurrentValue());
        dest.writeSerializable(getHint());
        dest.writeSerializable(getMaxChars());
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }
}
