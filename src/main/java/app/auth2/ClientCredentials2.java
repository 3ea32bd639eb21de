/*
 * Immutable client id and secret pair exposed as an Identity, both set only by the constructor.
 */
package app.auth2;

import app.auth.Identity;

final class ClientCredentials2 implements Identity {
    private final String clientId;
    private final String clientSecret;

    ClientCredentials2(String clientId, String clientSecret) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }

}
