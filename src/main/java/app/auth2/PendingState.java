package app.auth2;

/**
 * An auth request's answer waiting to be sent.
 */
public final class PendingState {
}
