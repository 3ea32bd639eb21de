/*
 * Makes the widget configuration Parcelable so StatementWidgetFragment can keep it in its
 * arguments Bundle. The count is written before the title, and CREATOR reads them back in that
 * same order.
 */
package com.albedor.tpmw.issuingaccount.app.presentation.widget;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_StatementWidgetConfig extends $AutoValue_StatementWidgetConfig {
    public static final Parcelable.Creator<AutoValue_StatementWidgetConfig> CREATOR
            = new Parcelable.Creator<AutoValue_StatementWidgetConfig>() {
        @Override
        public AutoValue_StatementWidgetConfig createFromParcel(Parcel in) {
            // Changing the read order here or the write order in writeToParcel would read the int
            // and string slots wrongly; a null title read back is rejected by the constructor.
            return new AutoValue_StatementWidgetConfig(in.readInt(), in.readString());
        }

        @Override
        public AutoValue_StatementWidgetConfig[] newArray(int size) {
            return new AutoValue_StatementWidgetConfig[size];
        }
    };

    AutoValue_StatementWidgetConfig(
            int displayedStatements,
            String title) {
        super(displayedStatements, title);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(getDisplayedStatements());
        dest.writeString(getTitle());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
