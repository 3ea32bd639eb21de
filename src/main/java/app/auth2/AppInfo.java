package app.auth2;

/**
 * What the handshake tells the server about the app and the device.
 */
public final class AppInfo {
    public String appVersion;
    /**
     * The app's version name, as the answers' JWT carries it.
     */
    public String versionName;
    public String appType;
    public String appLanguage;
    public String deviceMake;
    public String deviceModel;
    public String osType;
    public String osVersion;
    /**
     * "root" on a rooted device, "default" otherwise.
     */
    public String osPrivilege;
    public boolean androidFingerprint;
    /**
     * The app multifactor the app offers; null or empty for none.
     */
    public String multifactor;
    public String supportedFeatureVersion;
    public String secureDataKey;
    /**
     * The device's clock, seconds since the epoch.
     */
    public long deviceUnixTime;
    /**
     * What ServiceMessageBuilder fills in for the handshake besides the fields above: the protocol
     * version it speaks, the device (DeviceDetails), whether the client identity step is complete,
     * the server environment, the run's session token and when the handshake was made (ms since the
     * epoch).
     */
    public String protocolVersion;
    public String deviceId;
    public String hardwareId;
    public String buildNumber;
    public boolean authComplete;
    public String environment;
    public String sessionToken;
    public long createdAt;
}
