/*
 * AutoValue value class holding one owner's cached state: transactions by reference, sync time and
 * an optional before value, assembled through BaseBuilder.
 */
package com.albedor.tpmw.transaction.repository.memory;

import com.google.auto.value.AutoValue;
import com.google.common.base.Optional;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.common.Timestamp;
import com.albedor.tpmw.transaction.Transaction2;

import java.util.Map;

@AutoValue
abstract class RepositoryModel {

    abstract Map<TextValue, Transaction2> getTransactions();

    /**
     * A required property: AutoValue's build() fails when it was never set, so save and append
     * must always supply one.
     */
    abstract Timestamp getTimestamp();

    abstract Optional<String> getBefore();

    static BaseBuilder builder() {
        return new AutoValue_RepositoryModel.Builder();
    }

    @AutoValue.Builder
    public abstract static class BaseBuilder {

        abstract BaseBuilder setTransactions(Map<TextValue, Transaction2> transactions);

        abstract BaseBuilder setTimestamp(Timestamp timestamp);

        abstract BaseBuilder setBefore(String before);

        abstract RepositoryModel build();

    }
}
