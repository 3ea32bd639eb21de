/*
 * Immutable value that holds the registration URL and the commercial base URL. Both must be
 * non-null at construction, and equality, hashing and the text form are all based on both.
 */
package com.albedor.scd.app.config;

import java.util.Objects;

/**
 * See {@link ScdConfig}.
 */
final class ScdConfigValue extends ScdConfig {
    private final String registrationUrl;

    private final String commercialBaseUrl;

    ScdConfigValue(
            String registrationURL,
            String commercialBaseUrl) {
        // Each null check runs before its field is assigned, so a null argument throws
        // NullPointerException with the given message and no instance is created.
        Objects.requireNonNull(registrationURL, "Null registrationURL");
        this.registrationUrl = registrationURL;
        Objects.requireNonNull(commercialBaseUrl, "Null commercialBaseUrl");
        this.commercialBaseUrl = commercialBaseUrl;
    }

    @Override
    public String getCommercialBaseUrl() {
        return commercialBaseUrl;
    }

    @Override
    public String getRegistrationUrl() {
        return registrationUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Equality accepts any ScdConfig and compares through its getters, so a different
        // ScdConfig subclass holding the same two URLs counts as equal from this side.
        if (o instanceof ScdConfig) {
            ScdConfig that = (ScdConfig) o;
            return (this.registrationUrl.equals(that.getRegistrationUrl()))
                    && (this.commercialBaseUrl.equals(that.getCommercialBaseUrl()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the two hashes by multiplying and then XOR-ing, in int arithmetic that wraps on
        // overflow: h = ((1 × 1000003) ^ hash(registrationUrl)) × 1000003 ^
        // hash(commercialBaseUrl).
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= registrationUrl.hashCode();
        h$ *= 1000003;
        h$ ^= commercialBaseUrl.hashCode();
        return h$;
    }

    @Override
    public String toString() {
        // The label printed is registrationURL, spelled with capitals, although the field is
        // registrationUrl.
        return "ScdConfig{"
                + "registrationURL=" + registrationUrl + ", "
                + "commercialBaseUrl=" + commercialBaseUrl
                + "}";
    }

}
