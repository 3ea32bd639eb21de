package app.auth.message;

/**
 * Whether the user has seen a call to action or notification.
 */
public enum SmartMessageStatus {
    UNREAD(0),
    READ(1);

    private final int code;

    SmartMessageStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * An unknown code gives UNREAD.
     */
    public static SmartMessageStatus fromCode(int code) {
        for (SmartMessageStatus status : values()) {
            if (status.code == code) {
                return status;
            }
        }
        return UNREAD;
    }
}
