/*
 * Concrete holder behind HistoryCaseTask: a nested builder collects field values, build() checks
 * that the id was set and passes them into final fields, and the getters hand them back. equals,
 * hashCode and toString cover all nine fields and treat every field but the id as optional, so two
 * tasks are equal when each field matches, with null matching null. The comment list is kept by
 * reference and not copied, so later changes to that list show through getCaseComments().
 */
package com.albedor.scd.app.casehistory.model;

import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.common.Timestamp;

import java.util.List;

/**
 * Package-private and final, so outside code reaches it only through HistoryCaseTask.builder() and
 * the abstract type.
 */
final class HistoryCaseTaskValue extends HistoryCaseTask {

    private final TextValue id;
    private final Timestamp lastModified;
    private final Timestamp executionDate;
    private final Timestamp dueDate;
    private final Timestamp endDate;
    private final SuspendReason suspendReason;
    private final ScheduleReason scheduleReason;
    /**
     * Stored exactly as passed to the builder, possibly null when the source task had no comments.
     */
    private final List<CaseComment> caseComments;
    private final CaseTaskActivity activity;

    /**
     * Private, so the nested Builder's build() is the only caller, and it passes an id it has
     * already checked.
     */
    private HistoryCaseTaskValue(
            TextValue id,
            Timestamp lastModified,
            Timestamp executionDate,
            Timestamp dueDate,
            Timestamp endDate,
            SuspendReason suspendReason,
            ScheduleReason scheduleReason,
            List<CaseComment> caseComments,
            CaseTaskActivity activity
    ) {
        this.id = id;
        this.lastModified = lastModified;
        this.executionDate = executionDate;
        this.dueDate = dueDate;
        this.endDate = endDate;
        this.suspendReason = suspendReason;
        this.scheduleReason = scheduleReason;
        this.caseComments = caseComments;
        this.activity = activity;
    }

    @Override public TextValue getId() {
        return id;
    }

    @Override public Timestamp getLastModified() {
        return lastModified;
    }

    @Override public Timestamp getExecutionDate() {
        return executionDate;
    }

    @Override public Timestamp getDueDate() {
        return dueDate;
    }

    @Override public Timestamp getEndDate() {
        return endDate;
    }

    @Override public SuspendReason getSuspendReason() {
        return suspendReason;
    }

    @Override public ScheduleReason getScheduleReason() {
        return scheduleReason;
    }

    @Override public List<CaseComment> getCaseComments() {
        return caseComments;
    }

    @Override public CaseTaskActivity getActivity() {
        return activity;
    }

    /**
     * The label printed is ScdHistoryCaseTask, not this class's name; comments and activity print
     * through their own toString.
     */
    @Override public String toString() {
        return "ScdHistoryCaseTask{" +
                "id=" + id +
                ", lastModified=" + lastModified +
                ", executionDate=" + executionDate +
                ", dueDate=" + dueDate +
                ", endDate=" + endDate +
                ", suspendReason=" + suspendReason +
                ", scheduleReason=" + scheduleReason +
                ", caseComments=" + caseComments +
                ", activity=" + activity +
                "}";
    }

    /**
     * Accepts any HistoryCaseTask, not only this class, and compares through the getters, so
     * another implementation holding the same values counts as equal. id is compared without a
     * null check because build() never creates an instance with a null id. Every other field uses
     * the null-equals-null rule, and comment lists compare element by element in order, per
     * List.equals.
     */
    @Override public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof HistoryCaseTask) {
            HistoryCaseTask that = (HistoryCaseTask) o;
            return this.id.equals(that.getId())
                    && (this.lastModified == null ? that.getLastModified() == null : this.lastModified.equals(that.getLastModified()))
                    && (this.executionDate == null ? that.getExecutionDate() == null : this.executionDate.equals(that.getExecutionDate()))
                    && (this.dueDate == null ? that.getDueDate() == null : this.dueDate.equals(that.getDueDate()))
                    && (this.endDate == null ? that.getEndDate() == null : this.endDate.equals(that.getEndDate()))
                    && (this.suspendReason == null ? that.getSuspendReason() == null : this.suspendReason.equals(that.getSuspendReason()))
                    && (this.scheduleReason == null ? that.getScheduleReason() == null : this.scheduleReason.equals(that.getScheduleReason()))
                    && (this.caseComments == null ? that.getCaseComments() == null : this.caseComments.equals(that.getCaseComments()))
                    && (this.activity == null ? that.getActivity() == null : this.activity.equals(that.getActivity()));
        }
        return false;
    }

    /**
     * Folds the fields in the same order as equals: start at 1, then for each field multiply by
     * 1000003 and XOR in its hash, using 0 for null. With only the id set, h becomes (1 * 1000003)
     * ^ id.hashCode(), and each of the eight null fields then multiplies h by 1000003 and XORs in
     * 0. int overflow wraps silently.
     */
    @Override public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= id.hashCode();
        h$ *= 1000003;
        h$ ^= (lastModified == null) ? 0 : lastModified.hashCode();
        h$ *= 1000003;
        h$ ^= (executionDate == null) ? 0 : executionDate.hashCode();
        h$ *= 1000003;
        h$ ^= (dueDate == null) ? 0 : dueDate.hashCode();
        h$ *= 1000003;
        h$ ^= (endDate == null) ? 0 : endDate.hashCode();
        h$ *= 1000003;
        h$ ^= (suspendReason == null) ? 0 : suspendReason.hashCode();
        h$ *= 1000003;
        h$ ^= (scheduleReason == null) ? 0 : scheduleReason.hashCode();
        h$ *= 1000003;
        h$ ^= (caseComments == null) ? 0 : caseComments.hashCode();
        h$ *= 1000003;
        h$ ^= (activity == null) ? 0 : activity.hashCode();
        return h$;
    }

    /**
     * Mutable builder: each setter overwrites the earlier value and returns this for chaining, and
     * build() can be called repeatedly to make several tasks from the same values.
     */
    static final class Builder extends HistoryCaseTask.Builder {

        private TextValue id;
        private Timestamp lastModified;
        private Timestamp executionDate;
        private Timestamp dueDate;
        private Timestamp endDate;
        private SuspendReason suspendReason;
        private ScheduleReason scheduleReason;
        private List<CaseComment> caseComments;
        private CaseTaskActivity activity;

        Builder() {
        }

        /**
         * The only setter that rejects null; it throws NullPointerException at once, so a null id
         * is reported where it is set rather than at build().
         */
        @Override public Builder setId(TextValue id) {
            if (id == null) {
                throw new NullPointerException("Null id");
            }
            this.id = id;
            return this;
        }

        @Override public Builder setLastModified(Timestamp lastModified) {
            this.lastModified = lastModified;
            return this;
        }

        @Override public Builder setExecutionDate(Timestamp executionDate) {
            this.executionDate = executionDate;
            return this;
        }

        @Override public Builder setDueDate(Timestamp dueDate) {
            this.dueDate = dueDate;
            return this;
        }

        @Override public Builder setEndDate(Timestamp endDate) {
            this.endDate = endDate;
            return this;
        }

        @Override public Builder setSuspendReason(SuspendReason suspendReason) {
            this.suspendReason = suspendReason;
            return this;
        }

        @Override public Builder setScheduleReason(ScheduleReason scheduleReason) {
            this.scheduleReason = scheduleReason;
            return this;
        }

        @Override public Builder setCaseComments(List<CaseComment> caseComments) {
            this.caseComments = caseComments;
            return this;
        }

        @Override
        public Builder setActivity(CaseTaskActivity activity) {
            this.activity = activity;
            return this;
        }

        /**
         * Collects the names of unset required properties into one message. Only id is required,
         * so builder().build() without setId throws IllegalStateException "Missing required
         * properties: id". Each name is appended with a leading space, which is why the prefix
         * ends at the colon.
         */
        @Override public HistoryCaseTask build() {
            String missing = "";
            if (this.id == null) {
                missing += " id";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new HistoryCaseTaskValue(
                    this.id,
                    this.lastModified,
                    this.executionDate,
                    this.dueDate,
                    this.endDate,
                    this.suspendReason,
                    this.scheduleReason,
                    this.caseComments,
                    this.activity);
        }
    }

}
