package com.albedor.tpmw.authentication.model;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

/**
 * The secret values a step asks for at run time (e.g. the password), by the id of their field.
 */
public final class VerificationData {

    private final ImmutableMap<String, String> values;

    private VerificationData(ImmutableMap<String, String> values) {
        this.values = values;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * @return the values by the id of their field, in the order they were put
     */
    public Map<String, String> getValues() {
        return values;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        return o instanceof VerificationData && values.equals(((VerificationData) o).values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        // Only the ids: the values may be secret.
        return "VerificationData{ids=" + values.keySet() + "}";
    }

    public static final class Builder {
        private final Map<String, String> values = new java.util.LinkedHashMap<>();

        private Builder() {
        }

        /**
         * Puts the value of a field; a later value for the same id replaces the earlier one.
         */
        public Builder withValues(String id, String value) {
            values.put(id, value);
            return this;
        }

        public VerificationData build() {
            return new VerificationData(ImmutableMap.copyOf(values));
        }
    }
}
