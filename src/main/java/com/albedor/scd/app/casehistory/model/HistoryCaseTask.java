/*
 * Abstract read model of one task within a history case: its id, its timing (last modified,
 * execution, due and end dates), an optional suspend or schedule reason, the comments attached to
 * it and the activity it performs. HistoryCaseTaskValue is the concrete form: builder() returns
 * its builder, on which only the id is required, and its equals and hashCode compare every field.
 */
package com.albedor.scd.app.casehistory.model;

import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.common.Timestamp;

import java.util.List;

public abstract class HistoryCaseTask {

    public abstract TextValue getId();

    /**
     * The last modified date of the task.
     */
    public abstract Timestamp getLastModified();

    public abstract Timestamp getExecutionDate();

    public abstract Timestamp getDueDate();

    public abstract Timestamp getEndDate();

    public abstract SuspendReason getSuspendReason();

    public abstract ScheduleReason getScheduleReason();

    public abstract List<CaseComment> getCaseComments();

    public abstract CaseTaskActivity getActivity();

    public static Builder builder() {
        return new HistoryCaseTaskValue.Builder();
    }

    public static abstract class Builder {
        public abstract Builder setId(TextValue id);

        public abstract Builder setLastModified(Timestamp timestamp);

        public abstract Builder setExecutionDate(Timestamp executionDate);

        public abstract Builder setDueDate(Timestamp dueDate);

        public abstract Builder setEndDate(Timestamp endDate);

        public abstract Builder setSuspendReason(SuspendReason suspendReason);

        public abstract Builder setScheduleReason(ScheduleReason scheduleReason);

        public abstract Builder setCaseComments(List<CaseComment> comments);

        public abstract Builder setActivity(CaseTaskActivity activity);

        public abstract HistoryCaseTask build();
    }

    /**
     * Reasons a task may be held back; HistoryCaseMapper parses this from the API text only when
     * that text is present.
     */
    public enum SuspendReason {
        CUSTOMER_IN_ARREARS,
        MISSING_CUSTOMER_DOCUMENT,
        MISSING_CUSTOMER_INFORMATION
    }

    public enum ScheduleReason {
        FUTURE_DATED_ON_CUSTOMER_REQUEST,
        OTHER
    }

}
