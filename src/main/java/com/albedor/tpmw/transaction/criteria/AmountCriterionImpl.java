/*
 * Immutable amount-range criterion and its builder. The builder collects a minimum, a maximum and
 * target fields, and build checks the required amounts before it calls the private constructor, so
 * instances come only from build. Equality and hashing cover the same three fields, so criteria
 * can sit in sets and be compared as a whole.
 */
package com.albedor.tpmw.transaction.criteria;

import com.google.common.collect.ImmutableSet;

import java.math.BigDecimal;

final class AmountCriterionImpl extends TransactionQuery.Criterion.AmountCriterion {
    /**
     * Never null once built: build substitutes an empty set when no fields were given, and
     * CriteriaJsonConverter then leaves targetFields out of the JSON.
     */
    private final ImmutableSet<String> targetFields;
    private final BigDecimal minimumAmount;
    private final BigDecimal maximumAmount;

    public BigDecimal getMaximumAmount() {
        return this.maximumAmount;
    }

    public BigDecimal getMinimumAmount() {
        return this.minimumAmount;
    }

    public ImmutableSet<String> getTargetFields() {
        return this.targetFields;
    }

    /**
     * Accepts any AmountCriterion, not only this class, and compares through its getters.
     * BigDecimal.equals also compares scale, so a minimum of 1.0 and one of 1.00 make two unequal
     * criteria.
     */
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (object instanceof TransactionQuery.Criterion.AmountCriterion) {
            TransactionQuery.Criterion.AmountCriterion that = (TransactionQuery.Criterion.AmountCriterion) object;
            return this.targetFields.equals(that.getTargetFields()) && this.minimumAmount.equals(that.getMinimumAmount()) && this.maximumAmount.equals(that.getMaximumAmount());
        } else {
            return false;
        }
    }

    /**
     * Each step multiplies the running value by 1000003 and XORs in the next field, in the order
     * equals checks them, so equal criteria give equal hashes.
     */
    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= this.targetFields.hashCode();
        h$ *= 1000003;
        h$ ^= this.minimumAmount.hashCode();
        h$ *= 1000003;
        h$ ^= this.maximumAmount.hashCode();
        return h$;
    }

    public String toString() {
        return "ForAmount{targetFields=" + this.targetFields + ", minimumAmount=" + this.minimumAmount + ", maximumAmount=" + this.maximumAmount + "}";
    }


    private AmountCriterionImpl(ImmutableSet<String> targetFields, BigDecimal minimumAmount, BigDecimal maximumAmount) {
        this.targetFields = targetFields;
        this.minimumAmount = minimumAmount;
        this.maximumAmount = maximumAmount;
    }

    static final class AmountCriterionBuilder extends TransactionQuery.Criterion.AmountCriterion.AmountCriterionBuilderBase {
        private ImmutableSet.Builder<String> targetFieldsBuilder;
        private ImmutableSet<String> targetFields;
        private BigDecimal minimumAmount;
        private BigDecimal maximumAmount;

        AmountCriterionBuilder() {
        }

        /**
         * Resolves the target fields first (the set builder, then an explicit set, then empty). It
         * then lists every missing amount before failing, so one exception names both when neither
         * was set: "Missing required properties: minimumAmount maximumAmount".
         */
        public TransactionQuery.Criterion.AmountCriterion build() {
            if (this.targetFieldsBuilder != null) {
                this.targetFields = this.targetFieldsBuilder.build();
            } else if (this.targetFields == null) {
                this.targetFields = ImmutableSet.of();
            }

            String missing = "";
            if (this.minimumAmount == null) {
                missing = missing + " minimumAmount";
            }

            if (this.maximumAmount == null) {
                missing = missing + " maximumAmount";
            }

            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            } else {
                return new AmountCriterionImpl(this.targetFields, this.minimumAmount, this.maximumAmount);
            }
        }

        /**
         * Rejects null at once with NullPointerException, so the only way build sees a null amount
         * is a setter that was never called.
         */
        public TransactionQuery.Criterion.AmountCriterion.AmountCriterionBuilderBase setMaximumAmount(BigDecimal maximumAmount) {
            if (maximumAmount == null) {
                throw new NullPointerException("Null maximumAmount");
            } else {
                this.maximumAmount = maximumAmount;
                return this;
            }
        }

        public TransactionQuery.Criterion.AmountCriterion.AmountCriterionBuilderBase setMinimumAmount(BigDecimal minimumAmount) {
            if (minimumAmount == null) {
                throw new NullPointerException("Null minimumAmount");
            } else {
                this.minimumAmount = minimumAmount;
                return this;
            }
        }
    }
}
