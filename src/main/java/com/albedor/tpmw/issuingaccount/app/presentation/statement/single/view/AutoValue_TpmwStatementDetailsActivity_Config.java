/*
 * Makes the statement details config Parcelable so it can travel as an Intent extra, which is how
 * TpmwStatementDetailsActivity reads it. writeToParcel writes the id and then the flag as an int,
 * and CREATOR reads them back in the same order through the constructor, which again rejects a
 * null id.
 */
package com.albedor.tpmw.issuingaccount.app.presentation.statement.single.view;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_TpmwStatementDetailsActivity_Config extends $AutoValue_TpmwStatementDetailsActivity_Config {
    public static final Parcelable.Creator<AutoValue_TpmwStatementDetailsActivity_Config> CREATOR
            = new Parcelable.Creator<AutoValue_TpmwStatementDetailsActivity_Config>() {
        @Override
        public AutoValue_TpmwStatementDetailsActivity_Config createFromParcel(Parcel in) {
            // The reads must follow the write order below, the string first and then the int, and
            // only 1 counts as true.
            return new AutoValue_TpmwStatementDetailsActivity_Config(in.readString(), in.readInt() == 1);
        }

        @Override
        public AutoValue_TpmwStatementDetailsActivity_Config[] newArray(int size) {
            return new AutoValue_TpmwStatementDetailsActivity_Config[size];
        }
    };

    AutoValue_TpmwStatementDetailsActivity_Config(
            String statementId,
            boolean enablePdfDownload) {
        super(statementId, enablePdfDownload);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getStatementId());
        dest.writeInt(isEnablePdfDownload() ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
