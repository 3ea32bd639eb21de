/*
 * Immutable configuration for the statement list, made of a date type and three flags. It is
 * created by a nested Builder that rejects a null date type and, on build(), lists every property
 * still unset. StatementListConfig.builder() and defaultConfig() both hand out this Builder.
 * defaultConfig() sets all four properties, so its build() succeeds unless something is changed to
 * null. equals, hashCode and toString span all four fields.
 */
package com.albedor.tpmw.issuingaccount.app.statement.config;

final class StatementListConfigValue extends StatementListConfig {
    private final DateType dateType;
    private final boolean showState;
    private final boolean groupByYear;
    private final boolean updateEnabled;

    @Override
    public DateType getDateType() {
        return dateType;
    }

    @Override
    public boolean isGroupByYear() {
        return groupByYear;
    }

    @Override
    public boolean isShowState() {
        return showState;
    }

    @Override
    public boolean isUpdateEnabled() {
        return updateEnabled;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Matches any StatementListConfig by its accessor values; dateType is never null after
        // build(), so calling equals on it cannot fail.
        if (o instanceof StatementListConfig) {
            StatementListConfig that = (StatementListConfig) o;
            return (this.dateType.equals(that.getDateType()))
                    && (this.showState == that.isShowState())
                    && (this.groupByYear == that.isGroupByYear())
                    && (this.updateEnabled == that.isUpdateEnabled());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field is folded in by multiplying the running value by 1000003 and XOR-ing in the
        // field's hash, with booleans counted as 1231 or 1237, so the field order affects the
        // result.
        int h = 1;
        h *= 1000003;
        h ^= dateType.hashCode();
        h *= 1000003;
        h ^= showState ? 1231 : 1237;
        h *= 1000003;
        h ^= groupByYear ? 1231 : 1237;
        h *= 1000003;
        h ^= updateEnabled ? 1231 : 1237;
        return h;
    }

    @Override
    public String toString() {
        return "TpmwStatementListConfig{"
                + "dateType=" + dateType + ", "
                + "showState=" + showState + ", "
                + "groupByYear=" + groupByYear + ", "
                + "updateEnabled=" + updateEnabled
                + "}";
    }

    /**
     * The constructor is private, so within this class instances come only from Builder.build(),
     * after every property has been checked.
     */
    private StatementListConfigValue(
            DateType dateType,
            boolean showState,
            boolean groupByYear,
            boolean updateEnabled) {
        this.dateType = dateType;
        this.showState = showState;
        this.groupByYear = groupByYear;
        this.updateEnabled = updateEnabled;
    }

    static final class Builder extends StatementListConfig.Builder {
        private DateType dateType;
        /**
         * The flags are boxed so that null means never set; a primitive would default to false and
         * hide a missing call.
         */
        private Boolean showState;
        private Boolean groupByYear;
        private Boolean updateEnabled;

        Builder() {
        }

        /**
         * Returns the concrete Builder as a covariant override, so chained calls keep this class's
         * builder type.
         */
        @Override
        public Builder setDateType(DateType dateType) {
            if (dateType == null) {
                throw new NullPointerException("Null dateType");
            }
            this.dateType = dateType;
            return this;
        }

        @Override
        public Builder setShowState(boolean showState) {
            this.showState = showState;
            return this;
        }

        @Override
        public Builder setGroupByYear(boolean groupByYear) {
            this.groupByYear = groupByYear;
            return this;
        }

        @Override
        public Builder setUpdateEnabled(boolean updateEnabled) {
            this.updateEnabled = updateEnabled;
            return this;
        }

        @Override
        public StatementListConfig build() {
            // For example, builder().setDateType(RANGE).build() throws "Missing required
            // properties: showState groupByYear updateEnabled".
            String missing = "";
            if (this.dateType == null) {
                missing += " dateType";
            }
            if (this.showState == null) {
                missing += " showState";
            }
            if (this.groupByYear == null) {
                missing += " groupByYear";
            }
            if (this.updateEnabled == null) {
                missing += " updateEnabled";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Unboxing the three flags cannot hit null because any unset flag has already caused
            // the exception above.
            return new StatementListConfigValue(
                    this.dateType,
                    this.showState,
                    this.groupByYear,
                    this.updateEnabled);
        }
    }

}
