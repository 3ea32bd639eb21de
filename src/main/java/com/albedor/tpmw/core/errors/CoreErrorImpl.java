/*
 * Immutable value holding an error's code, identifier and additional info, which
 * CoreErrors.createError builds. The constructor rejects a null identifier or null info, so
 * equals, hashCode and toString can use those fields without null checks.
 */
package com.albedor.tpmw.core.errors;

import com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo;

final class CoreErrorImpl extends CoreErrors {

    private final int code;
    private final String identifier;
    private final AdditionalInfo additionalInfo;

    CoreErrorImpl(int code, String identifier, AdditionalInfo additionalInfo) {
        this.code = code;
        if (identifier == null) {
            throw new NullPointerException("Null identifier");
        }
        this.identifier = identifier;
        if (additionalInfo == null) {
            throw new NullPointerException("Null additionalInfo");
        }
        this.additionalInfo = additionalInfo;
    }

    @Override
    public AdditionalInfo getAdditionalInfo() {
        return additionalInfo;
    }

    @Override
    public int getCode() {
        return code;
    }

    /**
     * Equal to any CoreErrors instance, not only this class, that has the same code, identifier
     * and additional info, so two separate results of createError(101000) are compared by these
     * values rather than by identity.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof CoreErrors) {
            CoreError that = (CoreErrors) o;
            return (this.code == that.getCode())
                    && (this.identifier.equals(that.getIdentifier()))
                    && (this.additionalInfo.equals(that.getAdditionalInfo()));
        }
        return false;
    }

    @Override
    public String getIdentifier() {
        return identifier;
    }

    /**
     * Folds the three fields in the same order that equals checks them, multiplying by 1000003
     * before each XOR, so equal errors give equal hashes.
     */
    @Override
    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= code;
        h$ *= 1000003;
        h$ ^= identifier.hashCode();
        h$ *= 1000003;
        h$ ^= additionalInfo.hashCode();
        return h$;
    }

    @Override
    public String toString() {
        return "CoreError{"
                + "code=" + code + ", "
                + "identifier=" + identifier + ", "
                + "additionalInfo=" + additionalInfo
                + "}";
    }
}
