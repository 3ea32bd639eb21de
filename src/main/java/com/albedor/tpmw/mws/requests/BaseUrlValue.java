/*
 * Wraps the base URL string and compares, hashes and prints it by that string alone.
 */
package com.albedor.tpmw.mws.requests;

import java.util.Objects;

final class BaseUrlValue extends MwsBaseUrl {

    private final String value;

    /**
     * A null string fails here with a NullPointerException.
     */
    BaseUrlValue(String value) {
        Objects.requireNonNull(value, "Null value");
        this.value = value;
    }

    @Override
    String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any MwsBaseUrl with the same string is equal, not only another BaseUrlValue.
        if (o instanceof MwsBaseUrl) {
            MwsBaseUrl that = (MwsBaseUrl) o;
            return value.equals(that.getValue());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return value.hashCode() ^ 1000003;
    }

    @Override
    public String toString() {
        return "MwsBaseUrl{value=" + value + "}";
    }
}
