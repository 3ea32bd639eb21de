/*
 * Immutable HistoryCase holding four required properties, id, category, type and status, plus nine
 * optional ones, among them timestamps, identifiers, a resolution and a task list. Values come
 * only from Builder.build(), which names every missing required property in one exception. Setters
 * for required properties throw on null at once, while optional setters take null. The equals and
 * hashCode methods cover all thirteen fields in the same order, so equal values hash alike.
 */
package com.albedor.scd.app.casehistory.model;

import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.common.Timestamp;

import java.util.List;

/**
 * Value implementation of HistoryCase, created only through its Builder. Id, category, type and status are required;
 * every other field may be null.
 */
final class HistoryCaseValue extends HistoryCase {

    /**
     * The first four fields are non-null in every built value, which lets equals and hashCode call
     * them directly.
     */
    private final TextValue id;
    private final CaseCategory category;
    private final CaseType type;
    private final CaseStatus status;
    /**
     * The fields from here to the end of the list may be null. Null means the value was not set.
     */
    private final Timestamp creationDate;
    private final Timestamp dueDate;
    private final Timestamp closureDate;
    private final CaseResolution resolution;
    private final String cis;
    private final TextValue accountId;
    private final TextValue cardId;
    private final Timestamp lastModified;
    /**
     * The list is stored as the builder passed it. Changes made later through the caller's
     * reference are visible through getTasks() and affect equals and hashCode.
     */
    private final List<HistoryCaseTask> tasks;

    /**
     * Private so that construction goes through Builder.build() and its required-property check.
     */
    private HistoryCaseValue(
            TextValue id,
            CaseCategory category,
            CaseType type,
            CaseStatus status,
            Timestamp creationDate,
            Timestamp dueDate,
            Timestamp closureDate,
            CaseResolution resolution,
            String cis,
            TextValue accountId,
            TextValue cardId,
            Timestamp lastModified,
            List<HistoryCaseTask> tasks
    ) {
        this.id = id;
        this.category = category;
        this.type = type;
        this.status = status;
        this.creationDate = creationDate;
        this.dueDate = dueDate;
        this.closureDate = closureDate;
        this.resolution = resolution;
        this.cis = cis;
        this.accountId = accountId;
        this.cardId = cardId;
        this.lastModified = lastModified;
        this.tasks = tasks;
    }

    @Override public TextValue getId() {
        return id;
    }

    @Override public CaseCategory getCategory() {
        return category;
    }

    @Override public CaseType getType() {
        return type;
    }

    @Override public CaseStatus getStatus() {
        return status;
    }

    @Override public Timestamp getCreationDate() {
        return creationDate;
    }

    @Override public Timestamp getDueDate() {
        return dueDate;
    }

    @Override public Timestamp getClosureDate() {
        return closureDate;
    }

    @Override public CaseResolution getResolution() {
        return resolution;
    }

    @Override public String getCis() {
        return cis;
    }

    @Override public TextValue getAccountId() {
        return accountId;
    }

    @Override public TextValue getCardId() {
        return cardId;
    }

    @Override public Timestamp getLastModified() {
        return lastModified;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    @Override public List<HistoryCaseTask> getTasks() {
        return tasks;
    }

    /**
     * Lists all thirteen fields in declaration order, and null fields appear as "null".
     */
    @Override public String toString() {
        return "HistoryCase{" +
                "id=" + id +
                ", category=" + category +
                ", type=" + type +
                ", status=" + status +
                ", creationDate=" + creationDate +
                ", dueDate=" + dueDate +
                ", closureDate=" + closureDate +
                ", resolution=" + resolution +
                ", cis=" + cis +
                ", accountId=" + accountId +
                ", cardId=" + cardId +
                ", lastModified=" + lastModified +
                ", tasks=" + tasks +
                "}";
    }

    /**
     * Equality holds against any HistoryCase whose properties all match through their getters. A null
     * field matches only null.
     */
    @Override public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof HistoryCase) {
            HistoryCase that = (HistoryCase) o;
            // The required fields are compared directly. Each optional field is compared so that
            // null equals only null. The chain stops at the first mismatch.
            return this.id.equals(that.getId())
                    && this.category.equals(that.getCategory())
                    && this.type.equals(that.getType())
                    && this.status.equals(that.getStatus())
                    && (this.creationDate == null ? that.getCreationDate() == null : this.creationDate.equals(that.getCreationDate()))
                    && (this.dueDate == null ? that.getDueDate() == null : this.dueDate.equals(that.getDueDate()))
                    && (this.closureDate == null ? that.getClosureDate() == null : this.closureDate.equals(that.getClosureDate()))
                    && (this.resolution == null ? that.getResolution() == null : this.resolution.equals(that.getResolution()))
                    && (this.cis == null ? that.getCis() == null : this.cis.equals(that.getCis()))
                    && (this.accountId == null ? that.getAccountId() == null : this.accountId.equals(that.getAccountId()))
                    && (this.cardId == null ? that.getCardId() == null : this.cardId.equals(that.getCardId()))
                    && (this.lastModified == null ? that.getLastModified() == null : this.lastModified.equals(that.getLastModified()))
                    && (this.tasks == null ? that.getTasks() == null : this.tasks.equals(that.getTasks()));
        }
        return false;
    }

    /**
     * Mixes the fields in declaration order, counting null as 0, in step with equals.
     */
    @Override public int hashCode() {
        // Each step multiplies by 1000003 and XORs in one field's hash, or 0 for a null optional
        // field. For example, two cases that differ only in a null versus a set dueDate usually
        // hash differently.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= id.hashCode();
        h$ *= 1000003;
        h$ ^= category.hashCode();
        h$ *= 1000003;
        h$ ^= type.hashCode();
        h$ *= 1000003;
        h$ ^= status.hashCode();
        h$ *= 1000003;
        h$ ^= (creationDate == null) ? 0 : creationDate.hashCode();
        h$ *= 1000003;
        h$ ^= (dueDate == null) ? 0 : dueDate.hashCode();
        h$ *= 1000003;
        h$ ^= (closureDate == null) ? 0 : closureDate.hashCode();
        h$ *= 1000003;
        h$ ^= (resolution == null) ? 0 : resolution.hashCode();
        h$ *= 1000003;
        h$ ^= (cis == null) ? 0 : cis.hashCode();
        h$ *= 1000003;
        h$ ^= (accountId == null) ? 0 : accountId.hashCode();
        h$ *= 1000003;
        h$ ^= (cardId == null) ? 0 : cardId.hashCode();
        h$ *= 1000003;
        h$ ^= (lastModified == null) ? 0 : lastModified.hashCode();
        h$ *= 1000003;
        h$ ^= (tasks == null) ? 0 : tasks.hashCode();
        return h$;
    }

    /**
     * Mutable and reusable. Each build() makes a new value from the current fields.
     */
    static final class Builder extends HistoryCase.Builder {

        private TextValue id;
        private CaseCategory category;
        private CaseType type;
        private CaseStatus status;
        private Timestamp creationDate;
        private Timestamp dueDate;
        private Timestamp closureDate;
        private CaseResolution resolution;
        private String cis;
        private TextValue accountId;
        private TextValue cardId;
        private Timestamp lastModified;
        private List<HistoryCaseTask> tasks;

        Builder() {
        }

        /**
         * Refuses null at the call site, so a required field is null only if its setter was never
         * called.
         */
        @Override public Builder setId(TextValue id) {
            if (id == null) {
                throw new NullPointerException("Null id");
            }
            this.id = id;
            return this;
        }

        @Override public Builder setCategory(CaseCategory category) {
            if (category == null) {
                throw new NullPointerException("Null category");
            }
            this.category = category;
            return this;
        }

        @Override public Builder setType(CaseType type) {
            if (type == null) {
                throw new NullPointerException("Null type");
            }
            this.type = type;
            return this;
        }

        @Override public Builder setStatus(CaseStatus status) {
            if (status == null) {
                throw new NullPointerException("Null status");
            }
            this.status = status;
            return this;
        }

        /**
         * Optional setters accept null, which clears a value that was set earlier.
         */
        @Override public Builder setCreationDate(Timestamp creationDate) {
            this.creationDate = creationDate;
            return this;
        }

        @Override public Builder setDueDate(Timestamp dueDate) {
            this.dueDate = dueDate;
            return this;
        }

        @Override public Builder setClosureDate(Timestamp closureDate) {
            this.closureDate = closureDate;
            return this;
        }

        @Override public Builder setResolution(CaseResolution resolution) {
            this.resolution = resolution;
            return this;
        }

        @Override public Builder setCis(String cis) {
            this.cis = cis;
            return this;
        }

        @Override public Builder setAccountId(TextValue accountId) {
            this.accountId = accountId;
            return this;
        }

        @Override public Builder setCardId(TextValue cardId) {
            this.cardId = cardId;
            return this;
        }

        @Override public Builder setLastModified(Timestamp lastModified) {
            this.lastModified = lastModified;
            return this;
        }

        /**
         * Stores the caller's list reference, so built values and the caller share one list.
         */
        @Override public Builder setTasks(List<HistoryCaseTask> tasks) {
            this.tasks = tasks;
            return this;
        }

        @Override public HistoryCase build() {
            // Each absent required property appends its name. For example, a builder with only
            // category and type set throws "Missing required properties: id status".
            String missing = "";
            if (this.id == null) {
                missing += " id";
            }
            if (this.category == null) {
                missing += " category";
            }
            if (this.type == null) {
                missing += " type";
            }
            if (this.status == null) {
                missing += " status";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Copies the builder's current fields into a new value. The builder keeps its state
            // and can build again, and the task list is shared between such builds.
            return new HistoryCaseValue(
                    this.id,
                    this.category,
                    this.type,
                    this.status,
                    this.creationDate,
                    this.dueDate,
                    this.closureDate,
                    this.resolution,
                    this.cis,
                    this.accountId,
                    this.cardId,
                    this.lastModified,
                    this.tasks);
        }
    }

}
