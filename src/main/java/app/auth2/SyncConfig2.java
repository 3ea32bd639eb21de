/*
 * Plain data holder for a sync configuration: client credentials, a version, creation and expiry
 * times, two maps of PolicyEntry and a CipherProvider. Each PolicyEntry pairs an AnswerType with
 * string parameters.
 */
package app.auth2;

import java.util.Map;

public final class SyncConfig2 {
	public Map<String, PolicyEntry> providers;
	public long expiresAt;
	public String clientSecret;
	public Map<String, PolicyEntry> rules;
	public String clientId;
	public String version;
	public long createdAt;
	public CipherProvider extras;

    public static final class PolicyEntry {
        public AnswerType source;
        public Map<String, String> params;
    }
}
