package app.auth2;

/**
 * The failures the SDK reports to the server in an answer's status: a code and a message format
 * whose one argument names what failed.
 */
public enum ErrorMessages {
    GENERAL_ERROR(1, "General error: %s"),
    INTERNAL_ERROR(2, "Internal error: %s"),
    VERIFICATION_FAILED(3, "Verification of the %s failed"),
    INVALID_FIELD(4, "Invalid field: %s"),
    UNSUPPORTED_KEY_ALGORITHM(5, "Unsupported key algorithm: %s"),
    UNSUPPORTED_SIGNATURE_ALGORITHM(6, "Unsupported signature algorithm: %s"),
    UNSUPPORTED_KEY_SIZE(7, "Unsupported key size: %s");

    public final int code;
    public final String messageFormat;

    ErrorMessages(int code, String messageFormat) {
        this.code = code;
        this.messageFormat = messageFormat;
    }
}
