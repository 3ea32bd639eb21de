/*
 * Plain mutable holder for account, device and token strings, plus nested Credentials with a
 * username, a password and a retry count.
 */
package app.auth2;

public final class SyncRecord {
    public String accountId;
    public String deviceId;
    public String token;
    public SyncRecord.Credentials credentials;

    public static final class Credentials {
        public String username;
        public String password;
        public int retryCount;
    }
}
