package com.albedor.tpmw.authentication.model;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

/**
 * The plain login values (the identifiers, e.g. the user name) by the id of their login field.
 */
public final class BiometryAuthRequest {

    private final ImmutableMap<String, String> values;

    private BiometryAuthRequest(ImmutableMap<String, String> values) {
        this.values = values;
    }

    public static BiometryAuthRequestBuilder builder() {
        return new BiometryAuthRequestBuilder();
    }

    /**
     * @return the values by the id of their field, in the order they were put
     */
    public Map<String, String> getValues() {
        return values;
    }

    /**
     * @return whether no value is held, e.g. when no login has been remembered yet
     */
    public boolean isEmpty() {
        return values.isEmpty();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        return o instanceof BiometryAuthRequest && values.equals(((BiometryAuthRequest) o).values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        // Only the ids: the values may be secret.
        return "BiometryAuthRequest{ids=" + values.keySet() + "}";
    }

    public static final class BiometryAuthRequestBuilder {
        private final Map<String, String> values = new java.util.LinkedHashMap<>();

        private BiometryAuthRequestBuilder() {
        }

        /**
         * Puts the value of a field; a later value for the same id replaces the earlier one.
         */
        public BiometryAuthRequestBuilder put(String id, String value) {
            values.put(id, value);
            return this;
        }

        public BiometryAuthRequest build() {
            return new BiometryAuthRequest(ImmutableMap.copyOf(values));
        }
    }
}
