package app.auth2;

/**
 * Options of an auth request: a confirmed selection, a credential to send, a revocation.
 */
public final class AuthOptions {
    public SelectionOption selection;
    public CredentialOption credential;
    public RevocationOption revocation;

    public static final class SelectionOption {
        public boolean enabled;
    }

    public static final class CredentialOption {
        public String data;
    }

    public static final class RevocationOption {
        public boolean enabled;
    }
}
