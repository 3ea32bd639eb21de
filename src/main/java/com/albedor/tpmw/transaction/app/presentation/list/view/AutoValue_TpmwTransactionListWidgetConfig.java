/*
 * Concrete, Parcelable form of the list widget configuration that the builder returns. It writes
 * the displayed count as an int followed by the title as a string, and CREATOR reads them back in
 * that same order, so both sides must change together.
 */
package com.albedor.tpmw.transaction.app.presentation.list.view;

import android.os.Parcel;

final class AutoValue_TpmwTransactionListWidgetConfig extends $AutoValue_TpmwTransactionListWidgetConfig {

     AutoValue_TpmwTransactionListWidgetConfig(int displayedTransactions, String title) {
        super(displayedTransactions, title);
    }

    public static final Creator<AutoValue_TpmwTransactionListWidgetConfig> CREATOR = new Creator<AutoValue_TpmwTransactionListWidgetConfig>() {
        @Override
        public AutoValue_TpmwTransactionListWidgetConfig createFromParcel(Parcel in) {
            return new AutoValue_TpmwTransactionListWidgetConfig(in.readInt(), in.readString());
        }

        @Override
        public AutoValue_TpmwTransactionListWidgetConfig[] newArray(int size) {
            return new AutoValue_TpmwTransactionListWidgetConfig[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(getDisplayedTransactions());
        dest.writeString(getTitle());
    }
}
