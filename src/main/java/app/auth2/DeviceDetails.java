package app.auth2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Locale;
import java.util.UUID;

/**
 * The device and app as the handshake describes them: an id made once for this installation, the
 * client type (the SDK), the hardware, the OS and app versions, the language and a token for this
 * run of the app.
 */
final class DeviceDetails {
    private static final String DEVICE_ID = "device_id";
    private final String deviceId;
    private final String appVersion;
    private final String buildNumber;
    private final String sessionToken = UUID.randomUUID().toString();

    DeviceDetails(Context context, SharedPreferences preferences) {
        String stored = preferences.getString(DEVICE_ID, null);
        if (stored == null) {
            stored = UUID.randomUUID().toString();
            preferences.edit().putString(DEVICE_ID, stored).apply();
        }
        this.deviceId = stored;
        String version = "";
        long code = 0;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = info.versionName == null ? "" : info.versionName;
            code = info.getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            SdkLog.log(5, "no package info");
        }
        this.appVersion = version;
        this.buildNumber = String.valueOf(code);
    }

    String getDeviceId() {
        return deviceId;
    }

    String getClientType() {
        return "sdk";
    }

    String getHardwareId() {
        return Build.HARDWARE;
    }

    String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    String getAppVersion() {
        return appVersion;
    }

    String getLocale() {
        return Locale.getDefault().toLanguageTag();
    }

    String getBuildNumber() {
        return buildNumber;
    }

    String getSessionToken() {
        return sessionToken;
    }
}
