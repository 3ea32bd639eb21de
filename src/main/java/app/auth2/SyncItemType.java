package app.auth2;

/**
 * What a forward-synced item holds.
 */
public enum SyncItemType implements ListenerRegistry.Value {
    UNKNOWN(0),
    CALL_TO_ACTION(1),
    USER_NOTIFICATION(2);

    private final int value;

    SyncItemType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    @Override
    public int getNumber() {
        return value;
    }

    /**
     * The type with this number; null for an unknown number.
     */
    public static SyncItemType forNumber(int value) {
        for (SyncItemType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
