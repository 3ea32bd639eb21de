package app.auth2;

/**
 * A notification the server pushes: its key names the type, its value carries the data.
 */
public final class ScopeGrant {
    public String key;
    public String value;
}
