/*
 * Makes the browser configuration parcelable so that it can travel as an Intent extra.
 * writeToParcel and CREATOR share one layout. Each nullable field is preceded by an int marker, 0
 * when a value follows and 1 when it is null; the url string comes next, then the flag as 1 or 0.
 * Any change to the field order or to the markers must be made in both places.
 */
package com.albedor.tpmw.core.app.presentation.information.browserinfo.view;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_BrowserInfoActivity_Config extends $AutoValue_BrowserInfoActivity_Config {

    public static final Parcelable.Creator<AutoValue_BrowserInfoActivity_Config> CREATOR = new Parcelable.Creator<AutoValue_BrowserInfoActivity_Config>() {
        @Override
        public AutoValue_BrowserInfoActivity_Config createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so reads happen in write order. For a title
            // of Help with null resource and icon, it reads marker 1, then 0 and Help, then 1,
            // then the url and the flag.
            return new AutoValue_BrowserInfoActivity_Config(
                    in.readInt() == 0 ? in.readInt() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readInt() : null,
                    in.readString(),
                    in.readInt() == 1);
        }

        @Override
        public AutoValue_BrowserInfoActivity_Config[] newArray(int size) {
            return new AutoValue_BrowserInfoActivity_Config[size];
        }
    };

    AutoValue_BrowserInfoActivity_Config(Integer toolbarTitleStringRes, String toolbarTitle, Integer toolbarIcon, String url, boolean javaScriptEnabled) {
        super(toolbarTitleStringRes, toolbarTitle, toolbarIcon, url, javaScriptEnabled);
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
        out.writeString(getUrl());
        // On reading, only the exact value 1 turns back into true.
        out.writeInt(isJavaScriptEnabled() ? 1 : 0);
    }
}
