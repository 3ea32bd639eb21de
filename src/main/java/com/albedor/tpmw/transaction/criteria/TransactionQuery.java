/*
 * Declares the query entry point and the criterion model it filters by. Criterion has three
 * abstract kinds (entity, date and amount). Each has a static builder() that returns this
 * package's implementation builder, and each implements accept by calling its own visit method, so
 * a CriterionVisitor such as CriteriaJsonConverter gets the concrete type without casts. Callers
 * pass criteria as a set, so the implementations' equals and hashCode decide what counts as a
 * duplicate and whether the caching query sees a change.
 */
package com.albedor.tpmw.transaction.criteria;

import com.google.common.collect.ImmutableSet;
import com.google.gson.JsonObject;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.transaction.PageQuery;
import com.albedor.tpmw.transaction.TransactionPage2;

import java.math.BigDecimal;
import java.util.Set;

public interface TransactionQuery {
    /**
     * Returns the page for the observer's request, filtered by the given criteria;
     * CachingTransactionQuery treats a different criteria set as a new query.
     */
    TransactionPage2 query(PageQuery observer, Set<Criterion> criteria) throws CoreException;
    /** Filter criterion of a transaction query, turned into JSON through a {@link CriterionVisitor}. */
    abstract class Criterion {
        /**
         * Each subclass returns whatever its visit method returns, so the visitor alone decides
         * the output.
         */
        public abstract JsonObject accept(CriterionVisitor visitor);
         public interface CriterionVisitor {
            JsonObject visitDate(DateCriterion dateCriterion);
            JsonObject visitAmount(AmountCriterion amountCriterion);
            JsonObject visitEntity(EntityCriterion entityCriterion);
        }
         public abstract static class EntityCriterion extends Criterion {
            /**
             * Builders start empty, and build fails with IllegalStateException until setEntityType
             * has been called.
             */
            public static EntityCriterion.EntityCriterionBuilderBase builder() {
                return new EntityCriterionImpl.EntityCriterionBuilder();
            }

            public JsonObject accept(Criterion.CriterionVisitor visitor) {
                return visitor.visitEntity(this);
            }

             public enum EntityType {
                IDENTITY, ISSUINGACCOUNT, PAYMENTCARD, STATEMENT;
                 EntityType() {
                }
            }

            public abstract ImmutableSet<String> getEntityIds();

            public abstract EntityCriterion.EntityType getEntityType();

            public abstract static class EntityCriterionBuilderBase {
                /**
                 * Returns this so calls can be chained; each call adds to the same lazily created
                 * set builder.
                 */
                public EntityCriterionBuilderBase addEntityId(String entityId) {
                    this.entityIdsBuilder().add(entityId);
                    return this;
                }

                /**
                 * Package-private, so only builders in this package can supply the set that
                 * addEntityId fills.
                 */
                abstract ImmutableSet.Builder<String> entityIdsBuilder();

                public abstract EntityCriterion.EntityCriterionBuilderBase setEntityType(EntityCriterion.EntityType type);

                public abstract EntityCriterion build();
            }
        }

        public abstract static class DateCriterion extends Criterion {
            /**
             * Both dates must be set before build; otherwise it throws IllegalStateException
             * naming the missing ones.
             */
            public static DateCriterion.DateCriterionBuilderBase builder() {
                return new DateCriterionImpl.DateCriterionBuilder();
            }

            public abstract long getMinimumDate();

            public abstract long getMaximumDate();

            public abstract ImmutableSet<String> getTargetFields();

            public JsonObject accept(Criterion.CriterionVisitor visitor) {
                return visitor.visitDate(this);
            }

            public abstract static class DateCriterionBuilderBase {
                public DateCriterionBuilderBase() {
                }

                public abstract DateCriterion.DateCriterionBuilderBase setMinimumDate(long date);

                public abstract DateCriterion.DateCriterionBuilderBase setMaximumDate(long date);

                public abstract DateCriterion build();
            }
        }

        public abstract static class AmountCriterion extends Criterion {
            public static AmountCriterionBuilderBase builder() {
                return new AmountCriterionImpl.AmountCriterionBuilder();
            }

            public abstract BigDecimal getMinimumAmount();

            public abstract BigDecimal getMaximumAmount();

            public abstract ImmutableSet<String> getTargetFields();

            public JsonObject accept(Criterion.CriterionVisitor visitor) {
                return visitor.visitAmount(this);
            }

            /**
             * The setters reject null amounts at once, and build reports any amount left unset.
             */
            public abstract static class AmountCriterionBuilderBase {
                public AmountCriterionBuilderBase(){
                }

                public abstract AmountCriterionBuilderBase setMinimumAmount(BigDecimal minimumAmount);

                public abstract AmountCriterionBuilderBase setMaximumAmount(BigDecimal maximumAmount);

                public abstract AmountCriterion build();
            }
        }

    }
}
