package app.auth2;

/**
 * The stored record of a service.
 */
public final class ServiceRecord {
    public String serviceId;
    /**
     * The service's display name; empty until the server names it.
     */
    public String name;
}
