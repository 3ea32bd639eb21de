/*
 * Immutable holder of the in-memory repository state: a map of transactions by id, a timestamp and
 * an optional before value. The nested Builder collects the values and rejects null for the two
 * required ones as they are set. build then reports any required value still missing before it
 * calls the private constructor, which is the only place in this class where an instance is made.
 */
package com.albedor.tpmw.transaction.repository.memory;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.common.Timestamp;
import com.albedor.tpmw.transaction.Transaction2;

import java.util.Map;

/**
 * Immutable value class; equals, hashCode and toString cover all three properties.
 */
final class AutoValue_RepositoryModel extends RepositoryModel {

    /**
     * Stored as the same reference the builder was given.
     */
    private final Map<TextValue, Transaction2> transactions;
    private final Timestamp timestamp;
    /**
     * Absent unless setBefore was called on the builder.
     */
    private final Optional<String> before;

    private AutoValue_RepositoryModel(
            Map<TextValue, Transaction2> transactions,
            Timestamp timestamp,
            Optional<String> before) {
        this.transactions = transactions;
        this.timestamp = timestamp;
        this.before = before;
    }

    @Override
    Map<TextValue, Transaction2> getTransactions() {
        return transactions;
    }

    @Override
    Timestamp getTimestamp() {
        return timestamp;
    }

    @Override
    Optional<String> getBefore() {
        return before;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any RepositoryModel and compares through its getters, so equality does not
        // depend on the concrete class.
        if (o instanceof RepositoryModel) {
            RepositoryModel that = (RepositoryModel) o;
            return this.transactions.equals(that.getTransactions())
                    && this.timestamp.equals(that.getTimestamp())
                    && this.before.equals(that.getBefore());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and, for each field, multiplies by 1000003 and then XORs in the field's
        // hash, in the same field order as equals.
        int h = 1;
        h *= 1000003;
        h ^= this.transactions.hashCode();
        h *= 1000003;
        h ^= this.timestamp.hashCode();
        h *= 1000003;
        h ^= this.before.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "RepositoryModel{"
                + "transactions=" + transactions + ", "
                + "timestamp=" + timestamp + ", "
                + "before=" + before
                + "}";
    }

    static final class Builder extends RepositoryModel.BaseBuilder {
        private Map<TextValue, Transaction2> transactions;
        private Timestamp timestamp;
        /**
         * Defaults to absent, so build never passes null for before.
         */
        private Optional<String> before = Optional.absent();

        Builder() {
        }

        @Override
        RepositoryModel.BaseBuilder setTransactions(Map<TextValue, Transaction2> transactions) {
            if (transactions == null) {
                throw new NullPointerException("Null transactions");
            }
            this.transactions = transactions;
            return this;
        }

        @Override
        RepositoryModel.BaseBuilder setTimestamp(Timestamp timestamp) {
            if (timestamp == null) {
                throw new NullPointerException("Null timestamp");
            }
            this.timestamp = timestamp;
            return this;
        }

        @Override
        RepositoryModel.BaseBuilder setBefore(String before) {
            // Optional.of throws NullPointerException on null, so a null before is rejected here
            // just like the other properties.
            this.before = Optional.of(before);
            return this;
        }

        @Override
        RepositoryModel build() {
            // Collects every missing name before throwing; with neither value set, the message is
            // "Missing required properties: transactions timestamp".
            String missing = "";
            if (this.transactions == null) {
                missing += " transactions";
            }
            if (this.timestamp == null) {
                missing += " timestamp";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_RepositoryModel(this.transactions, this.timestamp, this.before);
        }
    }
}
