package com.albedor.tpmw.core.errors;

import com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo;

/**
 * Common contract for error values; the implementations here reject a null identifier.
 */
public interface CoreError {
    /**
     * @return additional information.
     */
    AdditionalInfo getAdditionalInfo();

    /**
     * @return error code.
     */
    int getCode();

    /**
     * @return error identifier.
     */
    String getIdentifier();

    /**
     * Errors named by their cause, as {@link CoreErrors} gives them.
     */
    static CoreError unknown() {
        return CoreErrors.unexpectedError();
    }

    static CoreError parsingError() {
        return CoreErrors.parsingError();
    }

    static CoreError cryptoKeyError() {
        return CoreErrors.encryptionKeyError();
    }

    static CoreError packageNameNotFound() {
        return CoreErrors.packageInfoNotFound();
    }
}
