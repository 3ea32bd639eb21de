/*
 * Immutable criterion naming a set of entity ids of one EntityType, built step by step.
 * addEntityId in the base builder feeds a lazily created ImmutableSet.Builder, and build turns it
 * into the final set. Only the entity type is required.
 */
package com.albedor.tpmw.transaction.criteria;

import com.google.common.collect.ImmutableSet;

final class EntityCriterionImpl extends TransactionQuery.Criterion.EntityCriterion
{
    private final ImmutableSet<String> entityIds;
    private final TransactionQuery.Criterion.EntityCriterion.EntityType entityType;

    public ImmutableSet<String> getEntityIds() {
        return this.entityIds;
    }

    public TransactionQuery.Criterion.EntityCriterion.EntityType getEntityType() {
        return this.entityType;
    }

    public boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (object instanceof TransactionQuery.Criterion.EntityCriterion) {
            TransactionQuery.Criterion.EntityCriterion that = (TransactionQuery.Criterion.EntityCriterion) object;
            // Set equality ignores insertion order, so criteria built by adding the same ids in
            // different orders are equal.
            return this.entityIds.equals(that.getEntityIds()) && this.entityType.equals(that.getEntityType());
        } else {
            return false;
        }
    }

    /**
     * Same multiply-by-1000003-and-XOR scheme as the other criteria, over the ids and then the
     * type.
     */
    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= this.entityIds.hashCode();
        h$ *= 1000003;
        h$ ^= this.entityType.hashCode();
        return h$;
    }

    public String toString() {
        return "ForEntity{entityIds=" + this.entityIds + ", entityType=" + this.entityType + "}";
    }

    private EntityCriterionImpl(ImmutableSet<String> entityIds, TransactionQuery.Criterion.EntityCriterion.EntityType entityType) {
        this.entityIds = entityIds;
        this.entityType = entityType;
    }

    static final class EntityCriterionBuilder extends TransactionQuery.Criterion.EntityCriterion.EntityCriterionBuilderBase {
        private ImmutableSet.Builder<String> entityIdsBuilder;
        private ImmutableSet<String> entityIds;
        private TransactionQuery.Criterion.EntityCriterion.EntityType entityType;

        EntityCriterionBuilder() {
        }

        /**
         * With no id added, the set is empty rather than an error. build does not reset the id
         * builder, so a second build after more adds also includes the earlier ids.
         */
        public TransactionQuery.Criterion.EntityCriterion build() {
            if (this.entityIdsBuilder != null) {
                this.entityIds = this.entityIdsBuilder.build();
            } else if (this.entityIds == null) {
                this.entityIds = ImmutableSet.of();
            }

            String missing = "";
            if (this.entityType == null) {
                missing = missing + " entityType";
            }

            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            } else {
                return new EntityCriterionImpl(this.entityIds, this.entityType);
            }
        }

        /**
         * Created on first use, so build can tell whether any ids were added. ImmutableSet.Builder
         * drops duplicates, so adding "a" twice yields one id, and it throws on a null id.
         */
        ImmutableSet.Builder<String> entityIdsBuilder() {
            if (this.entityIdsBuilder == null) {
                this.entityIdsBuilder = ImmutableSet.builder();
            }

            return this.entityIdsBuilder;
        }

        /**
         * Fails fast on null, so build's missing check fires only for a type that was never set.
         */
        public TransactionQuery.Criterion.EntityCriterion.EntityCriterionBuilderBase setEntityType(TransactionQuery.Criterion.EntityCriterion.EntityType entityType) {
            if (entityType == null) {
                throw new NullPointerException("Null entityType");
            } else {
                this.entityType = entityType;
                return this;
            }
        }
    }
}
