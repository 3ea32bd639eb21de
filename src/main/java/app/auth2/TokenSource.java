package app.auth2;

/**
 * Gives the token CertificateProvisioner sends along with each of its requests.
 */
interface TokenSource {
    String getToken();
}
