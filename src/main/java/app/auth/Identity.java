package app.auth;

/**
 * The client credentials of an app multifactor challenge.
 */
public interface Identity {
}
