/*
 * Immutable statement row created by a nested Builder that collects the type, details, show-state
 * flag and formatted date. Statement.builder() seeds the type, so callers set the other three
 * before calling build(). The setters reject null details and dates. build() reports every unset
 * property at once. Equality, hashing and the text form cover all four fields.
 */
package com.albedor.tpmw.issuingaccount.app.statement;

import com.albedor.tpmw.issuingaccount.app.ui.statements.model.StatementDetails;

final class StatementValue extends Statement {
    /**
     * Holds STATEMENT when the row is built through Statement.builder().
     */
    private final int type;
    private final StatementDetails statementViewModel;
    private final boolean showState;
    private final String formattedDate;

    @Override
    public String getFormattedDate() {
        return formattedDate;
    }

    @Override
    public boolean isShowState() {
        return showState;
    }

    @Override
    public StatementDetails getStatementViewModel() {
        return statementViewModel;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any Statement matches if its accessors agree; the details and date are dereferenced here
        // without a check, and build() guarantees both are set.
        if (o instanceof Statement) {
            Statement that = (Statement) o;
            return (this.type == that.type())
                    && (this.statementViewModel.equals(that.getStatementViewModel()))
                    && (this.showState == that.isShowState())
                    && (this.formattedDate.equals(that.getFormattedDate()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.type;
        h *= 1000003;
        h ^= this.statementViewModel.hashCode();
        h *= 1000003;
        // The booleans hash as 1231 or 1237, the same values Boolean.hashCode uses.
        h ^= this.showState ? 1231 : 1237;
        h *= 1000003;
        h ^= this.formattedDate.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "StatementItem{"
                + "type=" + type + ", "
                + "statementViewModel=" + statementViewModel + ", "
                + "showState=" + showState + ", "
                + "formattedDate=" + formattedDate
                + "}";
    }

    @Override
    public int type() {
        return type;
    }

    /**
     * The constructor is private, so within this class only Builder.build() creates instances, and
     * only after checking every field.
     */
    private StatementValue(int type, StatementDetails statementViewModel, boolean showState, String formattedDate) {
        this.type = type;
        this.statementViewModel = statementViewModel;
        this.showState = showState;
        this.formattedDate = formattedDate;
    }

    static final class Builder extends Statement.Builder {
        /**
         * The fields are boxed so that null marks a property that was never set, which build()
         * relies on.
         */
        private Integer type;
        private StatementDetails statementViewModel;
        private Boolean showState;
        private String formattedDate;

        Builder() {
        }

        /**
         * This setter is package-private and is reached through Statement.builder(), which fixes
         * the type for callers outside this package.
         */
        Builder setType(int type) {
            this.type = type;
            return this;
        }

        @Override
        public Statement.Builder setStatementViewModel(StatementDetails statementViewModel) {
            if (statementViewModel == null) {
                throw new NullPointerException("Null statementViewModel");
            }
            this.statementViewModel = statementViewModel;
            return this;
        }

        @Override
        public Statement.Builder setShowState(boolean showState) {
            this.showState = showState;
            return this;
        }

        @Override
        public Statement.Builder setFormattedDate(String formattedDate) {
            if (formattedDate == null) {
                throw new NullPointerException("Null formattedDate");
            }
            this.formattedDate = formattedDate;
            return this;
        }

        @Override
        public Statement build() {
            // Appends the name of each unset property; for example, a builder with only type and
            // showState set throws "Missing required properties: statementViewModel
            // formattedDate".
            String missing = "";
            if (this.type == null) {
                missing += " type";
            }
            if (this.statementViewModel == null) {
                missing += " statementViewModel";
            }
            if (this.showState == null) {
                missing += " showState";
            }
            if (this.formattedDate == null) {
                missing += " formattedDate";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Unboxing type and showState cannot hit null here because the checks above throw
            // first.
            return new StatementValue(
                    this.type,
                    this.statementViewModel,
                    this.showState,
                    this.formattedDate);
        }
    }

}
