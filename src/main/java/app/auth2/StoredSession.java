package app.auth2;

/**
 * A service's session as the store keeps it: the service and when the session ends.
 */
final class StoredSession {
    final ServiceRecord owner;
    private final long expiresAt;

    StoredSession(ServiceRecord owner, long expiresAt) {
        this.owner = owner;
        this.expiresAt = expiresAt;
    }

    /**
     * Whether the session ended (0 never ends).
     */
    boolean isExpired() {
        return expiresAt != 0 && System.currentTimeMillis() > expiresAt;
    }
}
