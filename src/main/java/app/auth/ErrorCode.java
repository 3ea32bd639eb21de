package app.auth;

/**
 * Errors that the SDK reports to its callbacks.
 */
public enum ErrorCode {
    SDK_NO_DATA,
    SDK_DISCONNECTED,
    CONNECTION_FAILED,
    OPERATION_TIMED_OUT,
    OPERATION_REMOTE_ERROR,
    OPERATION_NOT_SUPPORTED,
    MALFORMED_PAYLOAD,
    UNSUPPORTED_VERSION,
    SERVICE_UNREGISTERED,
    SERVICE_UNAVAILABLE,
    AUTH_INVALID,
    AUTH_ALREADY_ANSWERED,
    AUTH_NO_BUTTON_SELECTED,
    AUTH_NO_PIN_SET,
    MAXIMUM_SCOPES_REACHED,
    FIELD_NOT_SET,
    FIELD_EXCEEDS_MAX_SIZE,
    GENERAL_BUSINESS_ERROR,
    UNRECOGNIZED_PUSH_MESSAGE;

    /**
     * Detail text of the last failure with this code. It is shared by every use of the constant,
     * so it describes only the failure reported last.
     */
    private String message;

    public void setMessage(String message) {
        this.message = message;
    }
}
