package app.auth2;

/**
 * A payload to be signed with the keys under the given aliases. The reply reuses the type:
 * results[i] is the signature made with aliases[i].
 */
public final class BundleVerifyRequest {
    public String requestId;
    public String[] aliases;
    public String payload;
    public String[] results;
}
