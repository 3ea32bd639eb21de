/*
 * Abstract statement row for the list that pairs StatementDetails with a show-state flag and a
 * formatted date. builder() hands out the StatementValue builder used to create these rows.
 */
package com.albedor.tpmw.issuingaccount.app.statement;

import com.albedor.tpmw.issuingaccount.app.ui.statements.model.StatementDetails;

public abstract class Statement implements StatementItem {

    public abstract StatementDetails getStatementViewModel();

    public abstract boolean isShowState();

    public abstract String getFormattedDate();

    public static Builder builder() {
        // The type is preset to STATEMENT here because the public Builder has no type setter and
        // build() fails when the type is unset.
        return new StatementValue.Builder().setType(STATEMENT);
    }

    public abstract static class Builder {

        public abstract Builder setStatementViewModel(StatementDetails statementViewModel);

        public abstract Builder setShowState(boolean showState);

        public abstract Builder setFormattedDate(String formattedDate);

        public abstract Statement build();
    }

}
