/*
 * Holds an immutable registration error made of a numeric code, a non-null identifier and non-null
 * additional info. The constructor rejects a null identifier or null info with
 * NullPointerException. Because of that, equals, hashCode and toString can call methods on both
 * fields without null checks.
 */
package com.albedor.tpmw.threeds.registration.error;

import com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo;

import java.util.Objects;

final class ThreeDsRegistrationError extends RegistrationError {

    private final int code;
    private final String identifier;
    private final AdditionalInfo additionalInfo;

    ThreeDsRegistrationError(int code, String identifier, AdditionalInfo additionalInfo) {
        this.code = code;
        this.identifier = Objects.requireNonNull(identifier, "Null identifier");
        this.additionalInfo = Objects.requireNonNull(additionalInfo, "Null additionalInfo");
    }

    @Override
    public AdditionalInfo getAdditionalInfo() {
        return additionalInfo;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any RegistrationError, not only this class, and compares code, identifier and
        // additional info through the other object's getters.
        if (o instanceof RegistrationError) {
            final RegistrationError that = (RegistrationError) o;
            return this.code == that.getCode()
                    && this.identifier.equals(that.getIdentifier())
                    && this.additionalInfo.equals(that.getAdditionalInfo());
        }
        return false;
    }

    @Override
    public String getIdentifier() {
        return identifier;
    }

    @Override
    public int hashCode() {
        // Starts at 1, then for each field multiplies by 1000003 and XORs in the code, the
        // identifier hash and the info hash in turn. Instances of this class with equal fields
        // therefore get equal hashes, matching equals.
        int h = 1;
        h *= 1000003;
        h ^= code;
        h *= 1000003;
        h ^= this.identifier.hashCode();
        h *= 1000003;
        h ^= this.additionalInfo.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "ThreeDsRegistrationError{"
                + "code=" + code + ", "
                + "identifier=" + identifier + ", "
                + "additionalInfo=" + additionalInfo
                + "}";
    }
}
