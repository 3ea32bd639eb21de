package app.auth2;

/**
 * A name and value shown with an auth request.
 */
public final class KeyValuePair2 {
    public String name;
    public String value;
}
