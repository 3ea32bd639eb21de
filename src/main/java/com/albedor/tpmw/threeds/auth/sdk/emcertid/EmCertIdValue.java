/*
 * Holds one emCertId string as an immutable value that compares equal to any EmCertId whose
 * getValue returns the same string.
 */
package com.albedor.tpmw.threeds.auth.sdk.emcertid;

import java.util.Objects;

/**
 * Immutable value implementation of {@link EmCertId}.
 */
final class EmCertIdValue extends EmCertId {

    private final String value;

    EmCertIdValue(final String value) {
        // Rejecting null here lets equals, hashCode and toString use the value without null
        // checks.
        Objects.requireNonNull(value, "Null value");
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        // Compares against the abstract type, so any EmCertId implementation with an equal string
        // matches.
        if (o instanceof EmCertId) {
            EmCertId other = (EmCertId) o;
            return value.equals(other.getValue());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Equal strings always give equal hashes, which is what equals requires.
        return value.hashCode() ^ 1000003;
    }

    @Override
    public String toString() {
        return "EmCertId{value=" + value + "}";
    }

}
