package com.albedor.tpmw.issuingaccount.app.statement.config;

public abstract class StatementListConfig {

    public enum DateType {
        POSTED, RANGE
    }

    public abstract DateType getDateType();

    public abstract boolean isShowState();

    public abstract boolean isGroupByYear();

    /**
     * Whether the statement screens request a sync of their account when they load. Without it
     * they show what is stored and wait for syncs started elsewhere (launch, push, pull to refresh).
     */
    public abstract boolean isUpdateEnabled();

    public static Builder builder() {
        return new StatementListConfigValue.Builder();
    }

    /**
     * Returns an unbuilt Builder with posted dates, state shown, year grouping and updates enabled. Callers can
     * override any field before build().
     */
    public static Builder defaultConfig() {
        return builder()
                .setDateType(DateType.POSTED)
                .setShowState(true)
                .setGroupByYear(true)
                .setUpdateEnabled(true);
    }

    public abstract static class Builder {

        public abstract Builder setDateType(DateType dateType);

        public abstract Builder setShowState(boolean showState);

        public abstract Builder setGroupByYear(boolean groupByYear);

        public abstract Builder setUpdateEnabled(boolean updateEnabled);

        public abstract StatementListConfig build();
    }


}
