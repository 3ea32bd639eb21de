/*
 * Makes the HTML configuration parcelable so that it can be passed as an Intent extra. Each
 * nullable toolbar field is written after an int marker, 0 when a value follows and 1 when null.
 * The type then goes as its constant name, followed by the value string. createFromParcel reads in
 * exactly that order, so the two methods must change together.
 */
package com.albedor.tpmw.core.app.presentation.information.htmlinfo.view;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_HtmlInfoActivity_Config extends $AutoValue_HtmlInfoActivity_Config {

    public static final Parcelable.Creator<AutoValue_HtmlInfoActivity_Config> CREATOR = new Parcelable.Creator<AutoValue_HtmlInfoActivity_Config>() {
        @Override
        public AutoValue_HtmlInfoActivity_Config createFromParcel(Parcel in) {
            // Arguments are evaluated left to right, matching write order. Enum.valueOf throws
            // IllegalArgumentException when the read name matches no HtmlType constant, so written
            // names and the enum's constants must agree.
            return new AutoValue_HtmlInfoActivity_Config(
                    in.readInt() == 0 ? in.readInt() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readInt() : null,
                    Enum.valueOf(HtmlType.class, in.readString()),
                    in.readString());
        }

        @Override
        public AutoValue_HtmlInfoActivity_Config[] newArray(int size) {
            return new AutoValue_HtmlInfoActivity_Config[size];
        }
    };

    AutoValue_HtmlInfoActivity_Config(Integer toolbarTitleStringRes, String toolbarTitle, Integer toolbarIcon, HtmlType type, String value) {
        super(toolbarTitleStringRes, toolbarTitle, toolbarIcon, type, value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        if (getToolbarTitleStringRes() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeInt(getToolbarTitleStringRes());
        }
        if (getToolbarTitle() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeString(getToolbarTitle());
        }
        if (getToolbarIcon() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeInt(getToolbarIcon());
        }
        out.writeString(getType().name());
        out.writeString(getValue());
    }
}
