/*
 * Stand-in for com.google.android.gms.safetynet.HarmfulAppsData (play-services-safetynet, not
 * served by Maven Central): one app that Verify Apps reports as harmful.
 */
package com.google.android.gms.safetynet;

public class HarmfulAppsData {
    public final String apkPackageName;

    public HarmfulAppsData(String apkPackageName) {
        this.apkPackageName = apkPackageName;
    }
}
