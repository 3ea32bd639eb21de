package app.auth2;

/**
 * A text box of an auth request as the server sent it.
 */
public final class VersionInfo {
    public String label;
    public String text;
    public int minSize;
    public int maxSize;
    /**
     * The kind of text allowed: 0 any, 1 e-mail address, 2 numeric, 3 phone number, 4 URL,
     * 5 decimal; higher bits add flags.
     */
    public int constraints;
}
