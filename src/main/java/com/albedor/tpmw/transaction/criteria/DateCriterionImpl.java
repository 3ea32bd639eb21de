/*
 * Immutable date-range criterion with its builder, following the amount criterion but holding
 * dates as primitive long values. The builder keeps boxed Long fields only to tell an unset date
 * from one set to zero.
 */
package com.albedor.tpmw.transaction.criteria;

import com.google.common.collect.ImmutableSet;

final class DateCriterionImpl extends TransactionQuery.Criterion.DateCriterion {
    private final ImmutableSet<String> targetFields;
    private final long minimumDate;
    private final long maximumDate;

    public long getMaximumDate() {
        return this.maximumDate;
    }

    public long getMinimumDate() {
        return this.minimumDate;
    }

    public ImmutableSet<String> getTargetFields() {
        return this.targetFields;
    }

    public boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (object instanceof TransactionQuery.Criterion.DateCriterion) {
            TransactionQuery.Criterion.DateCriterion that = (TransactionQuery.Criterion.DateCriterion) object;
            // Dates compare with ==, so the scale question of the amount criterion does not arise;
            // any DateCriterion implementation can be equal to this one.
            return this.targetFields.equals(that.getTargetFields()) && this.minimumDate == that.getMinimumDate() && this.maximumDate == that.getMaximumDate();
        } else {
            return false;
        }
    }

    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= this.targetFields.hashCode();
        h$ *= 1000003;
        // Folds the 64-bit date into 32 bits the way Long.hashCode does. For 1L << 32, the high
        // word 1 is XORed into the low word 0 and the cast gives 1.
        h$ ^= (int) (this.minimumDate ^ this.minimumDate >>> 32);
        h$ *= 1000003;
        h$ ^= (int) (this.maximumDate ^ this.maximumDate >>> 32);
        return h$;
    }

    public String toString() {
        return "ForDate{targetFields=" + this.targetFields + ", minimumDate=" + this.minimumDate + ", maximumDate=" + this.maximumDate + "}";
    }

    private DateCriterionImpl(ImmutableSet<String> targetFields, long minimumDate, long maximumDate) {
        this.targetFields = targetFields;
        this.minimumDate = minimumDate;
        this.maximumDate = maximumDate;
    }


    static final class DateCriterionBuilder extends TransactionQuery.Criterion.DateCriterion.DateCriterionBuilderBase {
        private ImmutableSet.Builder<String> targetFieldsBuilder;
        private ImmutableSet<String> targetFields;
        /**
         * Null means never set. The setters take a primitive long, so null can't be passed in, and
         * zero is a valid date.
         */
        private Long minimumDate;
        private Long maximumDate;

        DateCriterionBuilder() {
        }

        /**
         * Both missing dates are reported together. The Long fields are unboxed into the
         * constructor only after that check, so no NullPointerException can arise there.
         */
        public TransactionQuery.Criterion.DateCriterion build() {
            if (this.targetFieldsBuilder != null) {
                this.targetFields = this.targetFieldsBuilder.build();
            } else if (this.targetFields == null) {
                this.targetFields = ImmutableSet.of();
            }

            String missing = "";
            if (this.minimumDate == null) {
                missing = missing + " minimumDate";
            }

            if (this.maximumDate == null) {
                missing = missing + " maximumDate";
            }

            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            } else {
                return new DateCriterionImpl(this.targetFields, this.minimumDate, this.maximumDate);
            }
        }

        /**
         * No null check is needed because the parameter is primitive; calling the setter again
         * overwrites the earlier value.
         */
        public TransactionQuery.Criterion.DateCriterion.DateCriterionBuilderBase setMaximumDate(long maximumDate) {
            this.maximumDate = maximumDate;
            return this;
        }

        public TransactionQuery.Criterion.DateCriterion.DateCriterionBuilderBase setMinimumDate(long minimumDate) {
            this.minimumDate = minimumDate;
            return this;
        }
    }
}
