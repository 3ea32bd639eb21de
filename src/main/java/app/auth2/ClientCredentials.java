/*
 * Mutable holder for a client id, a secret, an access token and a refresh token.
 */
package app.auth2;

public final class ClientCredentials {
    public String accessToken;
    public String clientId;
    public String clientSecret;
    public String refreshToken;
}
