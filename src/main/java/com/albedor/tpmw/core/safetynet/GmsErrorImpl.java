/*
 * Immutable GmsError value built by GmsError.create, holding code, identifier, additional info and
 * the Play services connection result. The constructor rejects a null identifier or null info, so
 * equals, hashCode and toString can use those fields without null checks.
 */
package com.albedor.tpmw.core.safetynet;

import com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo;

final class GmsErrorImpl extends GmsError {

    private final int code;
    private final String identifier;
    private final AdditionalInfo additionalInfo;
    private final int connectionResult;

    GmsErrorImpl(int code, String identifier, AdditionalInfo additionalInfo, int connectionResult) {
        this.code = code;
        if (identifier == null) {
            throw new NullPointerException("Null getIdentifier");
        }
        this.identifier = identifier;
        if (additionalInfo == null) {
            throw new NullPointerException("Null getAdditionalInfo");
        }
        this.additionalInfo = additionalInfo;
        this.connectionResult = connectionResult;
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
    public int getConnectionResult() {
        return connectionResult;
    }

    /**
     * Equal to any GmsError with the same code, identifier, info and connection result; since the
     * identifier already contains the result, two errors that create made from one errorCode can
     * differ only in their info.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof GmsError) {
            GmsError that = (GmsError) o;
            return (this.code == that.getCode())
                    && (this.identifier.equals(that.getIdentifier()))
                    && (this.additionalInfo.equals(that.getAdditionalInfo()))
                    && (this.connectionResult == that.getConnectionResult());
        }
        return false;
    }

    @Override
    public String getIdentifier() {
        return identifier;
    }

    /**
     * Folds the four fields in the order that equals compares them, multiplying by 1000003 before
     * each XOR, so equal errors get equal hashes.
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
        h$ *= 1000003;
        h$ ^= connectionResult;
        return h$;
    }

    /**
     * The labels use getter-style names, for example GmsError{getCode=101037,
     * getIdentifier=TPMW-GMS:101037:2, followed by the info and the connection result.
     */
    @Override
    public String toString() {
        return "GmsError{"
                + "getCode=" + code + ", "
                + "getIdentifier=" + identifier + ", "
                + "getAdditionalInfo=" + additionalInfo + ", "
                + "connectionResult=" + connectionResult
                + "}";
    }
}
