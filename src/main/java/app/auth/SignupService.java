package app.auth;

public interface SignupService {
    /**
     * Sends the code read from the secure data (a QR code) to the server.
     */
    void submitSignupCode(String signupCode) throws AuthException;
}
