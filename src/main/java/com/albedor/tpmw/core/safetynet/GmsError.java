/*
 * Error that describes a Google Play services availability result: every instance carries code
 * 101037 and keeps the raw result as its connection result. create puts both numbers in the
 * identifier, so error code 2 gives TPMW-GMS:101037:2, and fromErrorCode does the same with empty
 * additional info.
 */
package com.albedor.tpmw.core.safetynet;

import com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo;
import com.albedor.tpmw.core.errors.CoreError;

/**
 * Error generated for GMS activities.
 */
public abstract class GmsError implements CoreError {

    public static GmsError fromErrorCode(int errorCode) {
        return create(errorCode, AdditionalInfo.empty());
    }

    public static GmsError create(int errorCode, AdditionalInfo additionalInfo) {
        String identifier = String.format("TPMW-GMS:%s:%s", 101037, errorCode);
        return new GmsErrorImpl(
                101037,
                identifier,
                additionalInfo,
                errorCode
        );
    }

    public abstract int getConnectionResult();
}
