package app.auth2;

/**
 * The stored record of a service.
 */
public final class ServiceRecord {
    public String serviceId;
}
