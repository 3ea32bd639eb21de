/*
 * Abstract read model of one service case from the case history: its identity, category, type,
 * status, lifecycle dates, resolution, linked customer identifiers and the list of its tasks.
 * Callers get a new builder from builder(), call the setters they have values for and finish with
 * build(). In the storage package, HistoryCaseMapper fills it from a stored row, parsing the
 * stored category, type, status and closure-reason text into the nested enums.
 */
package com.albedor.scd.app.casehistory.model;

import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.common.Timestamp;

import java.util.List;

public abstract class HistoryCase {

    public abstract TextValue getId();

    public abstract CaseCategory getCategory();

    /** The type of the case. */
    public abstract CaseType getType();

    public abstract CaseStatus getStatus();

    public abstract Timestamp getCreationDate();

    public abstract Timestamp getDueDate();

    public abstract Timestamp getClosureDate();

    public abstract CaseResolution getResolution();

    public abstract String getCis();

    public abstract TextValue getAccountId();

    public abstract TextValue getCardId();

    public abstract Timestamp getLastModified();

    /**
     * HistoryCaseMapper passes the stored task list through unchanged and skips the setter when
     * the row has none.
     */
    public abstract List<HistoryCaseTask> getTasks();

    public static Builder builder() {
        return new HistoryCaseValue.Builder();
    }

    public static abstract class Builder {
        public abstract Builder setId(TextValue id);

        public abstract Builder setCategory(CaseCategory category);

        public abstract Builder setType(CaseType type);

        public abstract Builder setStatus(CaseStatus status);

        public abstract Builder setCreationDate(Timestamp creationDate);

        public abstract Builder setDueDate(Timestamp dueDate);

        public abstract Builder setClosureDate(Timestamp closureDate);

        public abstract Builder setResolution(CaseResolution resolution);

        public abstract Builder setCis(String cis);

        public abstract Builder setAccountId(TextValue accountId);

        public abstract Builder setCardId(TextValue cardId);

        public abstract Builder setLastModified(Timestamp timestamp);

        public abstract Builder setTasks(List<HistoryCaseTask> tasks);

        public abstract HistoryCase build();
    }

    public enum CaseCategory {
        ACCOUNT_MANAGEMENT,
        CUSTOMER_DATA_CHANGE,
        PIN_REQUEST
    }

    public enum CaseType {
        ADDRESS_UPDATE,
        CARD_REPLACEMENT,
        CARD_TEMP_BLOCK,
        CARD_TEMP_UNBLOCK,
        FORGOT_PIN,
        STATEMENT_PAPERLESS_DISABLE,
        STATEMENT_PAPERLESS_ENABLE
    }

    public enum CaseStatus {
        CLOSED,
        CREATED,
        IN_EXECUTION,
        SUSPENDED,
        SCHEDULED,
        UNDEFINED
    }

    /**
     * Resolution is kept apart from status: HistoryCaseMapper calls setResolution only when the
     * stored row has a closure reason.
     */
    public enum CaseResolution {
        APPROVED,
        CANCELED,
        COMPLETED,
        DECLINED,
        SOLVED_MEANTIME
    }

}
