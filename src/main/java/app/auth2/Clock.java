package app.auth2;

/**
 * The time source of the SDK's sessions.
 */
public interface Clock {
    long currentTimeMillis();
}
