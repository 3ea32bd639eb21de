package com.albedor.tpmw.transaction.errors;

import com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo;
import com.albedor.tpmw.core.errors.CoreError;

/**
 * Default transaction error representation.
 */
final class SimpleTransactionError extends TransactionErrors {
    private final int code;
    private final String identifier;
    private final AdditionalInfo additionalInfo;

    SimpleTransactionError(int code, String identifier, AdditionalInfo additionalInfo) {
        this.code = code;
        // Null identifier and additional info are rejected here, so equals, hashCode and toString
        // can use these fields without null checks.
        if (identifier == null) {
            throw new NullPointerException("Null identifier");
        }
        this.identifier = identifier;
        if (additionalInfo == null) {
            throw new NullPointerException("Null additionalInfo");
        }
        this.additionalInfo = additionalInfo;
    }

    /**
     * Returns information provided in case of thrown error.
     */
    @Override
    public AdditionalInfo getAdditionalInfo() {
        return additionalInfo;
    }

    /**
     * Returns a number associated to an error information.
     */
    @Override
    public int getCode() {
        return code;
    }

    /**
     * Checks if the given object is equal to the current error object.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Equality holds against any TransactionErrors with the same code, identifier and
        // additional info, not only against this class.
        if (o instanceof TransactionErrors) {
            CoreError that = (TransactionErrors) o;
            return (this.code == that.getCode())
                    && (this.identifier.equals(that.getIdentifier()))
                    && (this.additionalInfo.equals(that.getAdditionalInfo()));
        }
        return false;
    }

    /**
     * Returns the identifier corresponding to the an error.
     */
    @Override
    public String getIdentifier() {
        return identifier;
    }

    /**
     * Returns an integer representation corresponding to the error object.
     */
    @Override
    public int hashCode() {
        // Each field is mixed in by multiplying by 1000003 and XOR-ing its hash. The hash covers
        // the same three fields as equals, so equal errors hash alike.
        int h = 1;
        h *= 1000003;
        h ^= code;
        h *= 1000003;
        h ^= identifier.hashCode();
        h *= 1000003;
        h ^= additionalInfo.hashCode();
        return h;
    }

    /**
     * Returns a plain text representation of the transaction error.
     */
    @Override
    public String toString() {
        return "TpmwTransactionError{"
                + "code=" + code + ", "
                + "identifier=" + identifier + ", "
                + "additionalInfo=" + additionalInfo
                + "}";
    }
}
