package app.auth2;

/**
 * The parts of the SDK's user agent: its version, the platform and OS version, the device model and
 * the app.
 */
interface SdkConstants {
    String getSdkVersion();

    String getPlatformName();

    String getOsVersion();

    String getDeviceModel();

    String getAppInfo();
}
