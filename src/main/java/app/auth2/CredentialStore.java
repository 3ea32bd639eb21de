package app.auth2;

/**
 * The credentials a service's answers carry, as the service's components hold them.
 */
final class CredentialStore {
}
