/*
 * Lets requery keep a CurrencyAmount in one text column as a small JSON object with an amount and
 * a currency field, rebuilt on read through the CurrencyAmount builder; a null value maps to null
 * in both directions.
 */
package com.albedor.tpmw.core.common;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.requery.Converter;

import java.math.BigDecimal;

/**
 * Trivial JSON conversion from {@link CurrencyAmount} to {@code String} and back. The amount is
 * kept as its decimal text, so its scale survives ("12.50" comes back as 12.50).
 */
public final class CurrencyAmountConverter implements Converter<CurrencyAmount, String> {

    @Override
    public Class<CurrencyAmount> getMappedType() {
        return CurrencyAmount.class;
    }

    @Override
    public Class<String> getPersistedType() {
        return String.class;
    }

    @Override
    public Integer getPersistedSize() {
        // Null declares no column size, since the JSON text has no fixed length.
        return null;
    }

    @Override
    public String convertToPersisted(CurrencyAmount value) {
        if (value == null) {
            return null;
        }
        final JsonObject json = new JsonObject();
        // toPlainString writes no exponent, so an amount of 1E+3 is stored as "1000", not "1E+3".
        json.addProperty("amount", value.getAmount().toPlainString());
        json.addProperty("currency", value.getCurrencyCode().getCode());
        return json.toString();
    }

    @Override
    public CurrencyAmount convertToMapped(Class<? extends CurrencyAmount> type, String value) {
        if (value == null) {
            return null;
        }
        final JsonObject json = JsonParser.parseString(value).getAsJsonObject();
        // Both fields must be present; for a missing one json.get returns null and the chained
        // getAsString throws before build() is reached.
        return CurrencyAmount.builder()
            .setAmount(new BigDecimal(json.get("amount").getAsString()))
            .setCurrencyCode(CurrencyCode.of(json.get("currency").getAsString()))
            .build();
    }
}
