package app.auth2;

/**
 * The revocation an auth request offers.
 */
final class RevocationHandler {
    final boolean enabled;

    RevocationHandler(AuthOptions.RevocationOption option) {
        this.enabled = option.enabled;
    }
}
