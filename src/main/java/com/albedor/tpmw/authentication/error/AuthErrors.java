package com.albedor.tpmw.authentication.error;

import com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo;
import com.albedor.tpmw.core.errors.CoreError;

/**
 * Factory for all auth errors available.
 * @see com.albedor.tpmw.core.errors.CoreError
 * @see com.albedor.tpmw.core.errors.CoreException
 */
public abstract class AuthErrors implements CoreError {

    /**
     * Creates identifier auth error..
     *
     * @return the auth error
     */
    public static AuthErrors identifierError() {
        // Every factory goes through createError, so each error gets the "TPMW-AUTH:" identifier
        // prefix and empty additional info.
        return createError(AuthErrorCodes.identifierErrorCode);
    }

    /**
     * Creates credential auth error..
     *
     * @return the auth error
     */
    public static AuthErrors credentialError() {
        return createError(AuthErrorCodes.credentialErrorCode);
    }

    /**
     * Creates device auth error..
     *
     * @return the auth error
     */
    public static AuthErrors deviceError() {
        return createError(AuthErrorCodes.deviceErrorCode);
    }

    /**
     * Creates otp auth error..
     *
     * @return the auth error
     */
    public static AuthErrors otpError() {
        return createError(AuthErrorCodes.otpErrorCode);
    }

    /**
     * Creates biometrics auth error..
     *
     * @return the auth error
     */
    public static AuthErrors bioError() {
        return createError(AuthErrorCodes.bioErrorCode);
    }

    /**
     * Creates device enroll auth error..
     *
     * @return the auth error
     */
    public static AuthErrors deviceEnrollError() {
        return createError(AuthErrorCodes.deviceEnrollErrorCode);
    }

    /**
     * Creates some custom auth error..
     *
     * @return the auth error
     */
    public static AuthErrors customError() {
        // This code is a literal rather than an AuthErrorCodes constant, so it lies outside the
        // 105001 to 105013 range those constants cover.
        return createError(101020);
    }

    /**
     * Creates oidc auth error..
     *
     * @return the auth error
     */
    public static AuthErrors oidcError() {
        return createError(AuthErrorCodes.customErrorCode);
    }

    /**
     * Creates an auth error out of the specified code
     *
     * @param code the error code
     * @return the auth error
     */
    private static AuthErrors createError(final int code) {
        // The identifier is derived from the code, so two errors with the same code also share the
        // same identifier.
        final String identifier = formatIdentifier(code);

        // Each call returns a new instance, so compare errors with equals(), not ==.
        return new AuthErrorValue(
                code,
                identifier,
                AdditionalInfo.empty()
        );
    }

    /**
     * Creates the AuthError identifier for the specified error code.
     *
     * @param code the error code
     * @return the auth error identifier
     */
    private static String formatIdentifier(int code) {
        // An int formatted with %s prints in plain decimal, e.g. code 105004 gives
        // "TPMW-AUTH:105004".
        return String.format("TPMW-AUTH:%s", code);
    }

    /**
     * Like customError, this and the factories below pass literal codes or codes from
     * AuthErrorCodes through createError.
     */
    public static AuthErrors bioEnrollError() {
        return createError(101012);
    }

    public static AuthErrors lockscreenError() {
        return createError(101014);
    }

    public static AuthErrors selectionError() {
        return createError(AuthErrorCodes.otpErrorCode);
    }

    public static AuthErrors pushError() {
        return createError(AuthErrorCodes.oidcErrorCode);
    }

    public static AuthErrors documentSigningError() {
        return createError(101024);
    }

    /**
     * Creates lockscreen enroll auth error.
     *
     * @return the auth error
     */
    public static AuthErrors lockscreenEnrollError() {
        return createError(AuthErrorCodes.sessionErrorCode);
    }

    /**
     * Creates session auth error.
     *
     * @return the auth error
     */
    public static AuthErrors sessionError() {
        return createError(101008);
    }
}
