package app.auth.sdk;

/**
 * A service the app is registered with, as the registration callbacks see it.
 */
public interface Service {
    boolean isRegistered();

    String getName();
}
