/*
 * Turns each kind of criterion into a JSON object tagged with criteriaType, through double
 * dispatch: a criterion's accept calls the matching visit method here.
 */
package com.albedor.tpmw.transaction.criteria;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class CriteriaJsonConverter implements TransactionQuery.Criterion.CriterionVisitor {

    private final Gson gson = new Gson();

    /**
     * Spells out each EntityType as its constant name; a value without a case throws
     * IllegalArgumentException.
     */
    private String entityTypeName(TransactionQuery.Criterion.EntityCriterion.EntityType entityType) {
        switch (entityType) {
            case IDENTITY:
                return "IDENTITY";
            case STATEMENT:
                return "STATEMENT";
            case PAYMENTCARD:
                return "PAYMENTCARD";
            case ISSUINGACCOUNT:
                return "ISSUINGACCOUNT";
            default:
                throw new IllegalArgumentException();
        }
    }

    public JsonObject visitDate(TransactionQuery.Criterion.DateCriterion dateCriterion) {
        JsonObject dateRange = new JsonObject();
        dateRange.addProperty("criteriaType", "DATE");
        // Dates go out as raw long numbers with no formatting.
        dateRange.addProperty("minimumDate", dateCriterion.getMinimumDate());
        dateRange.addProperty("maximumDate", dateCriterion.getMaximumDate());
        // Target fields are left out when empty, and the builders substitute an empty set when
        // none were given, so absence and an empty list mean the same here. Gson writes the set as
        // a JSON array.
        if (!dateCriterion.getTargetFields().isEmpty()) {
            dateRange.add("targetFields", gson.toJsonTree(dateCriterion.getTargetFields()));
        }
        return dateRange;
    }

    public JsonObject visitAmount(TransactionQuery.Criterion.AmountCriterion amountCriterion) {
        JsonObject amountRange = new JsonObject();
        amountRange.addProperty("criteriaType", "AMOUNT");
        amountRange.addProperty("minimumAmount", amountCriterion.getMinimumAmount());
        amountRange.addProperty("maximumAmount", amountCriterion.getMaximumAmount());
        if (!amountCriterion.getTargetFields().isEmpty()) {
            amountRange.add("targetFields", gson.toJsonTree(amountCriterion.getTargetFields()));
        }
        return amountRange;
    }

    public JsonObject visitEntity(TransactionQuery.Criterion.EntityCriterion entityCriterion) {
        JsonObject entityIds = new JsonObject();
        entityIds.addProperty("criteriaType", "ENTITY_ID_TYPE");
        entityIds.addProperty("entityIdType", entityTypeName(entityCriterion.getEntityType()));
        // Entity ids are always written, as an array that may be empty.
        entityIds.add("entityIds", gson.toJsonTree(entityCriterion.getEntityIds()));
        return entityIds;
    }
}
