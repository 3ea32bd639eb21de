package app.auth2;

/**
 * The seed the server assigns to the service.
 */
public final class ServiceSeed {
    public String seed;
}
