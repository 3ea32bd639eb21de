/*
 * Stores an AdditionalInfo as one JSON object keyed by item name, each value a small object tagged
 * with its kind. Writing walks the items and lets ToJsonVisitor choose the tag and fields from the
 * item's class; reading parses the object back in entry order and lets toItem choose the item
 * class from the tag. The two sides must therefore agree on every tag and field name.
 */
package com.albedor.tpmw.core.common.additionalinfo;

import com.albedor.tpmw.core.common.CurrencyAmount;
import com.albedor.tpmw.core.common.CurrencyCode;
import com.albedor.tpmw.core.common.Timestamp;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.requery.Converter;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * JSON conversion from {@link AdditionalInfo} to {@code String} and back. Each item is written
 * as a typed object ({"type": "string", "value": ...}), the form the backend uses.
 */
public final class AdditionalInfoConverter implements Converter<AdditionalInfo, String> {

    @Override
    public Class<AdditionalInfo> getMappedType() {
        return AdditionalInfo.class;
    }

    @Override
    public Class<String> getPersistedType() {
        return String.class;
    }

    @Override
    public Integer getPersistedSize() {
        return null;
    }

    @Override
    public String convertToPersisted(AdditionalInfo value) {
        if (value == null) {
            return null;
        }
        final JsonObject json = new JsonObject();
        for (Map.Entry<String, Item> entry : value.getItems().entrySet()) {
            json.add(entry.getKey(), entry.getValue().accept(new ToJsonVisitor()));
        }
        return json.toString();
    }

    @Override
    public AdditionalInfo convertToMapped(Class<? extends AdditionalInfo> type, String value) {
        // Unlike the write side, a null column reads as an empty AdditionalInfo rather than null.
        if (value == null) {
            return AdditionalInfo.empty();
        }
        // LinkedHashMap keeps the items in the order the JSON object lists them.
        final Map<String, Item> items = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(value).getAsJsonObject().entrySet()) {
            // Every value must be a JSON object; a bare string or number makes getAsJsonObject
            // throw.
            items.put(entry.getKey(), toItem(entry.getValue().getAsJsonObject()));
        }
        return AdditionalInfo.of(items);
    }

    private static Item toItem(JsonObject json) {
        final String type = json.get("type").getAsString();
        switch (type) {
            case "number":
                return NumberItem.of(json.get("value").getAsLong());
            case "object":
                return ObjectItem.of(json.get("value").getAsString());
            case "timestamp":
                // Timestamps travel as epoch milliseconds, the number visitTimestamp writes.
                return TimestampItem.of(Timestamp.of(json.get("value").getAsLong()));
            // A currency amount has no value field: the amount and the code sit beside the tag.
            // The currency is under "code" here but under "currency" in CurrencyAmountConverter,
            // so the two layouts are not interchangeable.
            case "currencyamount":
                return CurrencyAmountItem.of(CurrencyAmount.builder()
                    .setAmount(new BigDecimal(json.get("amount").getAsString()))
                    .setCurrencyCode(CurrencyCode.of(json.get("code").getAsString()))
                    .build());
            // Any other tag, "string" as well as an unknown one, is read as a StringItem from its
            // value field.
            default:
                return StringItem.of(json.get("value").getAsString());
        }
    }

    private static final class ToJsonVisitor implements Item.Visitor<JsonObject> {

        /**
         * Begins each item's JSON with the type tag that toItem switches on.
         */
        private static JsonObject typed(String type) {
            final JsonObject json = new JsonObject();
            json.addProperty("type", type);
            return json;
        }

        @Override
        public JsonObject visitString(StringItem item) {
            final JsonObject json = typed("string");
            json.addProperty("value", item.getValue());
            return json;
        }

        @Override
        public JsonObject visitNumber(NumberItem item) {
            final JsonObject json = typed("number");
            json.addProperty("value", item.getValue());
            return json;
        }

        @Override
        public JsonObject visitObject(ObjectItem item) {
            final JsonObject json = typed("object");
            json.addProperty("value", item.getValue());
            return json;
        }

        @Override
        public JsonObject visitTimestamp(TimestampItem item) {
            final JsonObject json = typed("timestamp");
            json.addProperty("value", item.getValue().getMilliseconds());
            return json;
        }

        @Override
        public JsonObject visitCurrencyAmount(CurrencyAmountItem item) {
            final JsonObject json = typed("currencyamount");
            // Example: 12.50 EUR becomes {"type":"currencyamount","amount":"12.50","code":"EUR"};
            // the amount is kept as text so the BigDecimal built in toItem keeps its scale.
            json.addProperty("amount", item.getValue().getAmount().toPlainString());
            json.addProperty("code", item.getValue().getCurrencyCode().getCode());
            return json;
        }
    }
}
