package com.albedor.tpmw.core.platform;

/**
 * Tells whether the device runs at least a given Android SDK version.
 */
public interface SdkVersionChecker {

    /**
     * @param sdkVersion a version code such as {@code Build.VERSION_CODES.P}
     * @return {@code true} if the device's SDK version is the given one or newer
     */
    boolean isAtLeast(int sdkVersion);
}
