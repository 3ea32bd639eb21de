package app.auth2;

/**
 * What a registration ("signup") sends.
 */
public final class SignupData {
    public String signupCode;
    /**
     * Optional; sent from protocol version 1.5 on.
     */
    public String credential;
}
