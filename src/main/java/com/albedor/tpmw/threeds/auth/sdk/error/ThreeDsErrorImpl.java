/*
 * Immutable value object returned by the ThreeDsError factory methods, holding a numeric code, a
 * formatted identifier, additional info and an optional internal cause. The constructor rejects
 * null for every reference field, so the other methods can use the fields without null checks.
 * Equality and hashing cover all four fields, so two errors built from the same code and the same
 * cause compare equal and hash alike.
 */
package com.albedor.tpmw.threeds.auth.sdk.error;

import app.auth.ErrorCode;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo;

final class ThreeDsErrorImpl extends ThreeDsError {
    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // Accepts any ThreeDsError, not only this class, and reads the other side through its
        // public getters; because this side's fields are never null, calling equals on them cannot
        // fail.
        return object instanceof ThreeDsError
                && code == ((ThreeDsError) object).getCode()
                && identifier.equals(((ThreeDsError) object).getIdentifier())
                && additionalInfo.equals(((ThreeDsError) object).getAdditionalInfo())
                && internalError.equals(((ThreeDsError) object).getInternalError());
    }

    /**
     * The code is stored before any check, and the nested checks then run in field order, so when
     * several arguments are null only the identifier is reported.
     */
    ThreeDsErrorImpl(int code, String identifier, AdditionalInfo additionalInfo, Optional<ErrorCode> internalError) {
        this.code = code;
        if (identifier == null) {
            throw new NullPointerException("Null getIdentifier");
        } else {
            this.identifier = identifier;
            if (additionalInfo == null) {
                throw new NullPointerException("Null getAdditionalInfo");
            } else {
                this.additionalInfo = additionalInfo;
                if (internalError == null) {
                    throw new NullPointerException("Null internalError");
                } else {
                    this.internalError = internalError;
                }
            }
        }
    }

    /**
     * Unique identifier of the error.
     */
    @Override
    public String getIdentifier() {
        return identifier;
    }

    /**
     * Optional additional info.
     */
    @Override
    public AdditionalInfo getAdditionalInfo() {
        return additionalInfo;
    }

    /**
     * The 3DS specific error code.
     */
    @Override
    public int getCode() {
        return code;
    }
    private final int code;
    private final String identifier;
    private final AdditionalInfo additionalInfo;
    /**
     * The internal error.
     */
    @Override
    public Optional<ErrorCode> getInternalError() {
        return internalError;
    }
    /**
     * Absent for errors made from a bare code, and present when the error was created with an
     * internal ErrorCode cause.
     */
    private final Optional<ErrorCode> internalError;

    @Override
    public String toString() {
        return "ThreeDsError{"
                + "getCode=" + code
                + ", getIdentifier=" + identifier
                + ", getAdditionalInfo=" + additionalInfo
                + ", internalError=" + internalError
                + "}";
    }

    @Override
    public int hashCode() {
        // Starts at 1 and, for each field in the order equals compares them, multiplies by 1000003
        // and then XORs in that field's hash; int overflow simply wraps. For example, with code 0
        // the first two steps leave 1000003.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= code;
        h$ *= 1000003;
        h$ ^= identifier.hashCode();
        h$ *= 1000003;
        h$ ^= additionalInfo.hashCode();
        h$ *= 1000003;
        h$ ^= internalError.hashCode();
        return h$;
    }
}
