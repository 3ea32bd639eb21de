package app.auth2;

/**
 * Where the auth server is: read from a setting, never a fixed address.
 */
public final class ServerParams {
    /**
     * The setting that names the auth server, e.g. "socket://127.0.0.1:4444".
     */
    public static final String SERVER_URL_SETTING = "auth.server.url";
    /**
     * The setting that names the root certificate (DER, base64) the server's certificates chain to,
     * when it is not the SDK's built-in one (e.g. a server on this machine).
     */
    public static final String TRUSTED_ROOT_SETTING = "auth.server.root";

    private final String serverUrl;
    private final String domains;

    public ServerParams(String serverUrl, String domains) {
        this.serverUrl = serverUrl;
        this.domains = domains;
    }

    /**
     * The server the setting names; null when the setting is absent.
     */
    public static ServerParams fromSettings() {
        return new ServerParams(System.getProperty(SERVER_URL_SETTING), "");
    }

    /**
     * The root certificate the setting names (DER); null when the setting is absent.
     */
    public byte[] trustedRoot() {
        String root = System.getProperty(TRUSTED_ROOT_SETTING);
        return root == null ? null : android.util.Base64.decode(root, android.util.Base64.DEFAULT);
    }

    /**
     * The server's domains that certificates are issued for, comma-separated.
     */
    public String j() {
        return domains;
    }

    /**
     * The server's "host:port", without the scheme; "" when no server is set.
     */
    public String m() {
        if (serverUrl == null) {
            return "";
        }
        int schemeEnd = serverUrl.indexOf("://");
        return schemeEnd < 0 ? serverUrl : serverUrl.substring(schemeEnd + 3);
    }
}
