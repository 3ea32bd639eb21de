package com.albedor.tpmw.issuingaccount.app.statement.config;

public abstract class StatementListConfig {

    public enum DateType {
        POSTED, RANGE
    }

    public abstract DateType getDateType();

    public abstract boolean isShowState();

    public abstract boolean isGroupByYear();

    public static Builder builder() {
        return new StatementListConfigValue.Builder();
    }

    /**
     * Returns an unbuilt Builder with posted dates, state shown and year grouping. Callers can
     * override any field before build().
     */
    public static Builder defaultConfig() {
        return builder()
                .setDateType(DateType.POSTED)
                .setShowState(true)
                .setGroupByYear(true);
    }

    public abstract static class Builder {

        public abstract Builder setDateType(DateType dateType);

        public abstract Builder setShowState(boolean showState);

        public abstract Builder setGroupByYear(boolean groupByYear);

        public abstract StatementListConfig build();
    }


}
