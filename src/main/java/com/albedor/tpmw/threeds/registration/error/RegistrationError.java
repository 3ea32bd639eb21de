package com.albedor.tpmw.threeds.registration.error;

import com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo;
import com.albedor.tpmw.core.errors.CoreError;

/**
 * Error of the 3DS registration feature, implementing {@link CoreError}.
 */
public abstract class RegistrationError implements CoreError {

    /**
     * Creates a {@link RegistrationError} instance with an identifier generated
     * from the given error code.
     * @param code the error code
     * @return the newly created {@link RegistrationError} instance
     */
    private static RegistrationError createError(int code) {
        // For example, code 101000 gives "TPMW-3DS-REGISTRATION:101000". Additional info is always
        // empty here.
        String identifier = String.format("TPMW-3DS-REGISTRATION:%s", code);
        return new ThreeDsRegistrationError(code, identifier, AdditionalInfo.empty());
    }

    /**
     * Returns the default {@link RegistrationError} instance.
     * @return the default {@link RegistrationError} instance
     */
    public static RegistrationError defaultError() {
        // Uses the fixed code 101000.
        return createError(101000);
    }
}
