package com.albedor.tpmw.storage.errors;

import com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo;

import java.util.Objects;

/**
 * Immutable value for StorageError. Identifier and additionalInfo are never null after
 * construction.
 */
final class StorageErrorValue extends StorageError {

    /**
     * Create a {@code StorageError}.
     *
     * @param errorCode
     *            the errorCode property.
     * @param identifier
     *            the identifier property.
     * @param additionalInfo
     *            the additionalInfo property.
     * @throws NullPointerException
     *             if the parameters {@code identifier} is {@code null}, or the parameters {@code additionalInfo} is {@code null}.
     */
    StorageErrorValue(final int errorCode, final String identifier, final AdditionalInfo additionalInfo) {
        this.errorCode = errorCode;
        this.identifier = Objects.requireNonNull(identifier, "Null identifier");
        this.additionalInfo = Objects.requireNonNull(additionalInfo, "Null additionalInfo");
    }

    /**
     * Additional infos. The additionalInfo object can be {@code isEmpty()}.
     *
     * @return additionalInfo.
     */
    @Override
    public AdditionalInfo getAdditionalInfo() {
        return additionalInfo;
    }

    /**
     * Error Code.
     *
     * @return errorCode.
     */
    @Override
    public int getCode() {
        return errorCode;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any StorageError and compares it through its getters, so equality does not
        // depend on the concrete class.
        if (o instanceof StorageError) {
            final StorageError that = (StorageError) o;
            return (this.errorCode == that.getCode()) && (this.identifier.equals(that.getIdentifier())) && (this.additionalInfo.equals(that.getAdditionalInfo()));
        }
        return false;
    }

    /**
     * Error Identifier.
     *
     * @return identifier.
     */
    @Override
    public String getIdentifier() {
        return identifier;
    }

    @Override
    public int hashCode() {
        // Each field's hash is mixed in after multiplying by 1000003, so field order affects the
        // result. It uses the same three fields as equals, which keeps the two consistent.
        int h = 1;
        h *= 1000003;
        h ^= errorCode;
        h *= 1000003;
        h ^= identifier.hashCode();
        h *= 1000003;
        h ^= additionalInfo.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "StorageError{" + "code=" + errorCode + ", " + "identifier=" + identifier + ", " + "additionalInfo=" + additionalInfo + "}";
    }

    private final int errorCode;
    private final String identifier;
    private final AdditionalInfo additionalInfo;

}
