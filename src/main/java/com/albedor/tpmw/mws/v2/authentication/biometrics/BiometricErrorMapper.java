package com.albedor.tpmw.mws.v2.authentication.biometrics;

import com.albedor.tpmw.authentication.error.AuthErrors;
import com.albedor.tpmw.core.errors.CoreException;

/**
 * Maps biometric errors to more domain specific error identifiers.
 */
/* package-private */
class BiometricErrorMapper {
    /**
     * The new error keeps only the cause of the given exception, not the exception itself, so its
     * code and message are dropped.
     */
    private static CoreException toRetiredBiometricsError(CoreException exception) {
        return CoreException.forError(AuthErrors.oidcError())
            .withMessage("Biometrics can´t be used anymore, as they are no longer accepted.")
            .withCause(exception.getCause())
            .build();
    }

    /**
     * Maps the given exception to a more domain specific error if exists.
     */
    /* package-private */
    static CoreException mapError(final CoreException exception) {
        // Other codes come back as the same instance, so callers can throw the result in every
        // case.
        switch (exception.getCode()) {
            // Codes that mean biometrics are no longer accepted.
            case 7351:
            case 7352:
            case 7353:
                return toRetiredBiometricsError(exception);

            default:
                return exception;
        }
    }
}
