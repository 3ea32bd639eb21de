/*
 * Groups a requery Converter that keeps a List of strings in one text column as a JSON array text;
 * the outer class only holds it and has no instances.
 */
package com.albedor.tpmw.core.common;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import io.requery.Converter;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers for lists of strings.
 */
public final class StringLists {

    private StringLists() {
    }

    /**
     * Stores a list of strings as one JSON array text and reads it back, keeping the order.
     */
    public static final class ListConverter implements Converter<List<String>, String> {

        @Override
        @SuppressWarnings("unchecked")
        public Class<List<String>> getMappedType() {
            // List.class is a raw class, so it is cast through Class<?> to fit the generic return
            // type; the element type is erased at runtime either way.
            return (Class<List<String>>) (Class<?>) List.class;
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
        public String convertToPersisted(List<String> value) {
            if (value == null) {
                return null;
            }
            final JsonArray json = new JsonArray();
            // An empty list is stored as "[]", not null, so an empty list and a null list stay
            // distinct after a round trip.
            for (String item : value) {
                json.add(item);
            }
            return json.toString();
        }

        @Override
        public List<String> convertToMapped(Class<? extends List<String>> type, String value) {
            if (value == null) {
                return null;
            }
            // A new ArrayList is returned, so the caller may change it; for ["a","b"] it holds "a"
            // then "b".
            final List<String> result = new ArrayList<>();
            for (JsonElement item : JsonParser.parseString(value).getAsJsonArray()) {
                result.add(item.getAsString());
            }
            return result;
        }
    }
}
