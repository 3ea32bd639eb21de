package app.auth;

public enum AuthType {
    STANDARD,
    DEFERRABLE;

    /**
     * Code 1 is a deferrable request; every other code is standard.
     */
    public static AuthType fromCode(int code) {
        return code == 1 ? DEFERRABLE : STANDARD;
    }
}
