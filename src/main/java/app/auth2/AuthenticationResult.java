package app.auth2;

import app.auth.ErrorCode;

/**
 * The outcome of a login that the authentication callback gets: the service's session, an error
 * when it failed, and the store that holds the service's login answer.
 */
final class AuthenticationResult {
    final SessionController session;
    final ErrorCode error;
    final String message;
    final LoginResultStore results;

    AuthenticationResult(SessionController session, ErrorCode error, String message, LoginResultStore results) {
        this.session = session;
        this.error = error;
        this.message = message;
        this.results = results;
    }
}
