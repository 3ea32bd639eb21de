/*
 * Turns a map of raw JSON values from a V2 MWS response into an immutable AdditionalInfo that
 * keeps each key and holds each value as an Item. parseAdditionalInfo walks the entries. For each
 * one, isTyped decides whether it goes to toAdditionalInfoValue, which reads the declared "type"
 * and builds a typed item, or to toStringValue, which always yields a StringItem. The conversion
 * keeps no state, and a failure on any single entry aborts the whole map.
 */
package com.albedor.tpmw.mws.v2;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.albedor.tpmw.core.common.CurrencyAmount;
import com.albedor.tpmw.core.common.CurrencyCode;
import com.albedor.tpmw.core.common.Timestamp;
import com.albedor.tpmw.core.common.additionalinfo.CurrencyAmountItem;
import com.albedor.tpmw.core.common.additionalinfo.Item;
import com.albedor.tpmw.core.common.additionalinfo.NumberItem;
import com.albedor.tpmw.core.common.additionalinfo.ObjectItem;
import com.albedor.tpmw.core.common.additionalinfo.StringItem;
import com.albedor.tpmw.core.common.additionalinfo.TimestampItem;
import com.albedor.tpmw.core.errors.CoreErrors;
import com.albedor.tpmw.core.errors.CoreException;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * Helper class to parse the V2 mws additional info that can be either strings or typed objects.
 */
public final class AdditionalInfoParser {

    /**
     * Returns true if the additional info entry is a typed object (as opposed to a simple string).
     */
    private static boolean isTyped(JsonElement element) {
        // Only a JSON object with a "type" member counts as typed; an object without one, an array
        // or a primitive takes the string path.
        return element.isJsonObject() && element.getAsJsonObject().has("type");
    }

    /**
     * Parses a union additional info item and returns a proper {@link com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo}.
     */
    public static com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo parseAdditionalInfo(
        Map<String, JsonElement> additionalInfo)
        throws CoreException {
        final Map<String, Item> additionalInfos = new HashMap<>();

        // A null map returns the shared empty instance. An empty map instead reaches
        // AdditionalInfo.of and yields a new instance, which still equals the empty one because
        // equality compares only the items.
        if (additionalInfo == null) {
            return com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo.empty();
        }

        for (Map.Entry<String, JsonElement> entry : additionalInfo.entrySet()) {

            if (isTyped(entry.getValue())) {
                // parse the additional info value
                additionalInfos.put(entry.getKey(), toAdditionalInfoValue(entry.getValue().getAsJsonObject()));
            } else {
                additionalInfos.put(entry.getKey(), toStringValue(entry.getValue()));
            }
        }

        return com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo.of(additionalInfos);
    }

    private static Item toAdditionalInfoValue(JsonObject obj) throws CoreException {
        // The switch matches the type text exactly, so "Number" or "NUMBER" reaches the default
        // branch and fails.
        final String type = obj.getAsJsonPrimitive("type").getAsString();

        switch (type) {
            case "number":
                return NumberItem.of(obj.getAsJsonPrimitive("value").getAsLong());
            case "object":
                // The value is kept as its JSON text, so {"type":"object","value":{"a":1}} stores
                // the string {"a":1}.
                return ObjectItem.of(obj.get("value").toString());
            case "string":
                return StringItem.of(obj.getAsJsonPrimitive("value").getAsString());
            case "timestamp":
                return TimestampItem.of(Timestamp.of(obj.getAsJsonPrimitive("value").getAsLong()));
            case "currencyamount":
                String currencyCodeValue = obj.getAsJsonPrimitive("code").getAsString();
                // The amount passes through a double and BigDecimal.valueOf, which uses the
                // double's shortest decimal text, so 12.5 becomes the BigDecimal 12.5.
                double amount = obj.getAsJsonPrimitive("amount").getAsDouble();
                CurrencyCode currency = CurrencyCode.of(currencyCodeValue);
                return CurrencyAmountItem.of(
                    CurrencyAmount.builder()
                        .setAmount(BigDecimal.valueOf(amount))
                        .setCurrencyCode(currency)
                        .build());
            default:
                throw CoreException.forError(CoreErrors.coreError101010())
                    .withMessage(String.format("Unknown additional info type: %s.", type))
                    .build();
        }
    }

    /**
     * getAsString() is used only when both checks pass. All other values are stored as their toString()
     * text.
     */
    private static StringItem toStringValue(JsonElement element) {
        // A JSON string is unwrapped, so "abc" stores abc; any other value, such as the number 42
        // or true, is stored as its JSON text.
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            return StringItem.of(element.getAsString());
        }

        return StringItem.of(element.toString());
    }
}
