/*
 * Copies token and scope from a SyncStatus at construction, and toString prints both values with
 * the token unmasked.
 */
package app.auth2;

import app.auth.TokenCallback;

final class TrustToken implements TokenCallback {
    private String scope;
    private String token;

    TrustToken(SyncStatus syncStatus) {
        this.token = syncStatus.token;
        this.scope = syncStatus.scope;
    }

    @Override
    public final String toString() {
        return "TrustToken{token='" + this.token + '\'' + ", scope='" + this.scope + '\'' + '}';
    }
}
