/*
 * Rewrites lockscreen CoreExceptions: three specific error codes become one push-category error
 * with a fixed message, and every other exception is returned unchanged.
 */
package com.albedor.tpmw.mws.v2.authentication.lockscreen;

import com.albedor.tpmw.authentication.error.AuthErrors;
import com.albedor.tpmw.core.errors.CoreException;

class LockscreenErrorMapper {

    static CoreException translateError(CoreException exception){
        switch(exception.getCode()){
            case 7451:
            case 7452:
            case 7453:
                return lockscreenDisabledError(exception);
            default:
                return exception;
        }
    }

    /**
     * The new exception takes the original's cause, not the original itself, so the original code
     * and message do not appear in the resulting cause chain.
     */
    private static CoreException lockscreenDisabledError(CoreException exception) {
        return CoreException.forError(AuthErrors.pushError())
                .withMessage("Lockscreen can´t be used anymore, as they are no longer accepted.")
                .withCause(exception.getCause())
                .build();
    }
}
