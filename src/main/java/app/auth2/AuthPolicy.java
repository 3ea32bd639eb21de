package app.auth2;

/**
 * The rules a service applies before an auth request is answered.
 */
final class AuthPolicy {
}
