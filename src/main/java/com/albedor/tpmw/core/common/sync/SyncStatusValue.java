/*
 * Immutable SyncStatus implementation, built only through its nested builder, which
 * SyncStatus.builder() returns. The builder leaves both Optionals absent by default and requires
 * syncInProgress to be set. equals and hashCode use all three fields, so two statuses with the
 * same progress flag, timestamp and exception are equal.
 */
package com.albedor.tpmw.core.common.sync;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.errors.CoreException;

import java.util.Calendar;
import java.util.Objects;

final class SyncStatusValue extends SyncStatus {
    private final boolean syncInProgress;
    private final Optional<Calendar> lastSuccessTimestamp;
    private final Optional<CoreException> lastTryException;

    @Override
    public Optional<Calendar> getLastSuccessTimestamp() {
        return lastSuccessTimestamp;
    }

    @Override
    public Optional<CoreException> getLastTryException() {
        return lastTryException;
    }

    @Override
    public boolean isSyncInProgress() {
        return syncInProgress;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any SyncStatus, not just this class, and compares through the public getters.
        if (o instanceof SyncStatus) {
            SyncStatus other = (SyncStatus) o;
            return syncInProgress == other.isSyncInProgress()
                    && lastSuccessTimestamp.equals(other.getLastSuccessTimestamp())
                    && lastTryException.equals(other.getLastTryException());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the three field hashes together by multiplying and XOR-ing, so statuses that are
        // equal under equals hash the same; the flag contributes one of two fixed constants.
        return (((syncInProgress ? 1231 : 1237) ^ 0xf4243) * 1000003 ^ lastSuccessTimestamp.hashCode()) * 1000003
                ^ lastTryException.hashCode();
    }

    private SyncStatusValue(boolean syncInProgress, Optional<Calendar> lastSuccessTimestamp,
            Optional<CoreException> lastTryException) {
        this.syncInProgress = syncInProgress;
        this.lastSuccessTimestamp = lastSuccessTimestamp;
        this.lastTryException = lastTryException;
    }

    static final class SyncStatusBuilder extends SyncStatus.SyncStatusBuilder {
        /**
         * Boxed, so that an unset flag stays null and build can detect it.
         */
        private Boolean syncInProgress;
        private Optional<Calendar> lastSuccessTimestamp = Optional.absent();
        private Optional<CoreException> lastTryException = Optional.absent();

        @Override
        public SyncStatus build() {
            // Collects the names of unset required properties. Only syncInProgress can be missing,
            // and SyncStatus.builder() always sets it to false first, so builds started there
            // never throw here.
            String missing = "";
            if (syncInProgress == null) {
                missing = missing + " syncInProgress";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new SyncStatusValue(syncInProgress, lastSuccessTimestamp, lastTryException);
        }

        @Override
        public SyncStatus.SyncStatusBuilder setLastSuccessTimestamp(Optional<Calendar> value) {
            // Rejects a null Optional; pass Optional.absent() to mean no value.
            Objects.requireNonNull(value, "Null lastSuccessTimestamp");
            lastSuccessTimestamp = value;
            return this;
        }

        @Override
        public SyncStatus.SyncStatusBuilder setLastTryException(Optional<CoreException> value) {
            Objects.requireNonNull(value, "Null lastTryException");
            lastTryException = value;
            return this;
        }

        @Override
        public SyncStatus.SyncStatusBuilder setSyncInProgress(boolean value) {
            syncInProgress = value;
            return this;
        }
    }
}
