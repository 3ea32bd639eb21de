/*
 * Adds Android Parcel support to the statement-request config. writeToParcel writes accountId,
 * accountName and billingPeriod in that order, and CREATOR reads them back in the same order to
 * rebuild an equal Config.
 */
package com.albedor.scd.app.presentation.selfservices.statementmanagement.view;

import android.os.Parcel;

import com.google.common.base.Optional;

final class AutoValue_ScdStatementManagementRequestActivity_Config extends $AutoValue_ScdStatementManagementRequestActivity_Config {

    public static final Creator<AutoValue_ScdStatementManagementRequestActivity_Config> CREATOR
            = new Creator<AutoValue_ScdStatementManagementRequestActivity_Config>() {
        @Override
        public AutoValue_ScdStatementManagementRequestActivity_Config createFromParcel(Parcel in) {
            // Reads must follow the write order exactly. A null read back for either string makes
            // the superclass constructor throw NullPointerException.
            return new AutoValue_ScdStatementManagementRequestActivity_Config(
            in.readString(),
            in.readString(),
                    (Optional<String>) in.readSerializable()
            );
        }

        @Override
        public AutoValue_ScdStatementManagementRequestActivity_Config[] newArray(int size) {
            return new AutoValue_ScdStatementManagementRequestActivity_Config[size];
        }
    };

    AutoValue_ScdStatementManagementRequestActivity_Config(
            String accountId,
            String accountName,
            Optional<String> billingPeriod) {
        super(accountId, accountName, billingPeriod);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accountId());
        dest.writeString(accountName());
        dest.writeSerializable(billingPeriod());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
