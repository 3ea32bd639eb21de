package app.auth2;

/**
 * The credential an auth request asks the answer to carry.
 */
final class CredentialRequest {
    final String authId;
    final String data;

    CredentialRequest(String authId, String data) {
        this.authId = authId;
        this.data = data;
    }
}
