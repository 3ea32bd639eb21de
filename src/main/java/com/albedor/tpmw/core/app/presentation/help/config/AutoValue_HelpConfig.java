/*
 * Makes HelpConfig Parcelable so it can travel as an Intent extra. writeToParcel writes the eight
 * StringConfig fields as nested parcelables in a fixed order, and CREATOR reads them back in that
 * same order into the constructor. The two orders must stay aligned: title, topDescription,
 * phoneNumber, email, emailSubject, bottomDescription, supportUrl, supportUrlDisplayText.
 */
package com.albedor.tpmw.core.app.presentation.help.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.albedor.tpmw.core.app.presentation.util.StringConfig;

final class AutoValue_HelpConfig extends $AutoValue_HelpConfig {

    public static final Parcelable.Creator<AutoValue_HelpConfig> CREATOR = new Parcelable.Creator<AutoValue_HelpConfig>() {
        @Override
        public AutoValue_HelpConfig createFromParcel(Parcel in) {
            // The arguments are positional, so they must follow the order used in writeToParcel;
            // swapping two would silently exchange fields of the same type. HelpConfig's class
            // loader is used to resolve the concrete StringConfig class, and a null written on the
            // other side comes back as null.
            return new AutoValue_HelpConfig(
                    in.readParcelable(HelpConfig.class.getClassLoader()),
                    in.readParcelable(HelpConfig.class.getClassLoader()),
                    in.readParcelable(HelpConfig.class.getClassLoader()),
                    in.readParcelable(HelpConfig.class.getClassLoader()),
                    in.readParcelable(HelpConfig.class.getClassLoader()),
                    in.readParcelable(HelpConfig.class.getClassLoader()),
                    in.readParcelable(HelpConfig.class.getClassLoader()),
                    in.readParcelable(HelpConfig.class.getClassLoader()));
        }

        @Override
        public AutoValue_HelpConfig[] newArray(int size) {
            return new AutoValue_HelpConfig[size];
        }
    };

    AutoValue_HelpConfig(
            StringConfig title,
            StringConfig topDescription,
            StringConfig phoneNumber,
            StringConfig email,
            StringConfig emailSubject,
            StringConfig bottomDescription,
            StringConfig supportUrl,
            StringConfig supportUrlDisplayText) {
        super(
                title,
                topDescription,
                phoneNumber,
                email,
                emailSubject,
                bottomDescription,
                supportUrl,
                supportUrlDisplayText);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The caller's flags are passed on to each nested StringConfig, and a null field is
        // written as a null marker.
        dest.writeParcelable(getTitle(), flags);
        dest.writeParcelable(getTopDescription(), flags);
        dest.writeParcelable(getPhoneNumber(), flags);
        dest.writeParcelable(getEmail(), flags);
        dest.writeParcelable(getEmailSubject(), flags);
        dest.writeParcelable(getBottomDescription(), flags);
        dest.writeParcelable(getSupportUrl(), flags);
        dest.writeParcelable(getSupportUrlDisplayText(), flags);
    }
}
