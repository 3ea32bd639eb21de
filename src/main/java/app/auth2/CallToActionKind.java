package app.auth2;

/**
 * The kind of a smart message: a call to action or a user notification; code is its stored value.
 */
public enum CallToActionKind {
    CALL_TO_ACTION(1),
    USER_NOTIFICATION(2);

    public static final Companion Companion = new Companion();

    public final int code;

    CallToActionKind(int code) {
        this.code = code;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The kind of a synced item; null for an item that is neither.
         */
        public CallToActionKind fromItemType(SyncItemType type) {
            if (type == SyncItemType.CALL_TO_ACTION) {
                return CALL_TO_ACTION;
            }
            if (type == SyncItemType.USER_NOTIFICATION) {
                return USER_NOTIFICATION;
            }
            return null;
        }
    }
}
