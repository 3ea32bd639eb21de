package app.auth;

/**
 * The code (and optional credential) that registers the app with a service.
 */
public class Signup {
    private String signupCode;
    private String credential;

    public String getSignupCode() {
        return signupCode;
    }

    public void setSignupCode(String signupCode) {
        this.signupCode = signupCode;
    }

    public String getCredential() {
        return credential;
    }
}
