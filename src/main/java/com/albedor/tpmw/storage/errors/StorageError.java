package com.albedor.tpmw.storage.errors;

import com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo;
import com.albedor.tpmw.core.errors.CoreError;

/**
 * Holds a private error code representing an error that was created in this component.
 */
public abstract class StorageError implements CoreError {

    private static StorageError createError(final int code) {
        // For example, the default code 101000 gives the identifier "TPMW-STORAGE:101000".
        final String identifier = String.format("TPMW-STORAGE:%s", code);
        return new StorageErrorValue(code, identifier, AdditionalInfo.empty());
    }

    /**
     * The default app error.
     *
     * @return error.
     */
    public static StorageError defaultError() {
        return createError(101000);
    }

}
