package com.albedor.tpmw.authentication.model;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

/**
 * The secret login values (e.g. the password) by the id of their login field. Without any secret
 * value the login is local: it was granted by a replacement on the device.
 */
public final class BiometryAuthResult {

    private final ImmutableMap<String, String> values;

    private BiometryAuthResult(ImmutableMap<String, String> values) {
        this.values = values;
    }

    public static BiometryAuthResultBuilder builder() {
        return new BiometryAuthResultBuilder();
    }

    /**
     * @return the values by the id of their field, in the order they were put
     */
    public Map<String, String> getValues() {
        return values;
    }

    /**
     * @return whether the login holds no secret value, so that no credentials go to the server
     */
    public boolean isLocal() {
        return values.isEmpty();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        return o instanceof BiometryAuthResult && values.equals(((BiometryAuthResult) o).values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        // Only the ids: the values may be secret.
        return "BiometryAuthResult{ids=" + values.keySet() + "}";
    }

    public static final class BiometryAuthResultBuilder {
        private final Map<String, String> values = new java.util.LinkedHashMap<>();

        private BiometryAuthResultBuilder() {
        }

        /**
         * Puts the value of a field; a later value for the same id replaces the earlier one.
         */
        public BiometryAuthResultBuilder put(String id, String value) {
            values.put(id, value);
            return this;
        }

        public BiometryAuthResult build() {
            return new BiometryAuthResult(ImmutableMap.copyOf(values));
        }
    }
}
