package app.auth2;

/**
 * Where the sessions of the services are kept.
 */
interface SessionStore {
    /**
     * The stored session of the service.
     */
    StoredSession getSession(String serviceId);
}
