/*
 * Stand-in for com.huawei.hms.support.api.entity.safetydetect.MaliciousAppsData (HMS safety
 * detect library, not served by Maven Central): one harmful app found on the device.
 */
package com.huawei.hms.support.api.entity.safetydetect;

public class MaliciousAppsData {
    private final String apkPackageName;

    public MaliciousAppsData(String apkPackageName) {
        this.apkPackageName = apkPackageName;
    }

    public String getApkPackageName() {
        return apkPackageName;
    }
}
