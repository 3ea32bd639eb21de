package app.auth2;

import app.auth.TokenCallback;

/**
 * The trust token handed to the token service: the grant the server sent.
 */
final class GrantResult implements TokenCallback {
    final PermissionGrant grant;

    GrantResult(PermissionGrant grant) {
        this.grant = grant;
    }
}
