package com.albedor.tpmw.authentication.error;

import com.albedor.tpmw.core.errors.CoreError;

/**
 * Enumeration of all error codes available for the auth services.
 * @see AuthErrors
 */
abstract public class AuthErrorCodes implements CoreError {

    /**
     * Each constant is codeFor(n) for n from 1 to 13, i.e. 105001 through 105013. A new constant
     * needs an unused n, or two names share one code.
     */
    public static final int identifierErrorCode = codeFor(1);
    public static final int credentialErrorCode = codeFor(2);
    public static final int otpErrorCode = codeFor(3);
    public static final int deviceErrorCode = codeFor(4);
    public static final int deviceEnrollErrorCode = codeFor(5);
    public static final int bioErrorCode = codeFor(6);
    public static final int bioEnrollErrorCode = codeFor(7);
    public static final int lockscreenErrorCode = codeFor(8);
    public static final int lockscreenEnrollErrorCode = codeFor(9);
    public static final int pushErrorCode = codeFor(10);
    public static final int customErrorCode = codeFor(11);
    public static final int oidcErrorCode = codeFor(12);
    public static final int sessionErrorCode = codeFor(13);

    /**
     * Shifts the specified integer by 105000 and returns the result.
     *
     * @param code the code to shift
     * @return the shifted code
     */
    private static int codeFor(int code) {
        // Example: codeFor(4) returns 105004 and codeFor(13) returns 105013.
        return code + 105000;
    }
}
