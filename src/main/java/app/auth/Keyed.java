package app.auth;

/**
 * The PIN length limits of an app PIN.
 */
public interface Keyed {
}
