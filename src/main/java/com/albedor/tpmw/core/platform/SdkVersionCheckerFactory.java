package com.albedor.tpmw.core.platform;

import android.os.Build;

/**
 * Creates the {@link SdkVersionChecker} of the running device.
 */
public final class SdkVersionCheckerFactory {

    private SdkVersionCheckerFactory() {
    }

    /**
     * Returns a checker comparing against {@link Build.VERSION#SDK_INT}.
     */
    public static SdkVersionChecker create() {
        return sdkVersion -> Build.VERSION.SDK_INT >= sdkVersion;
    }
}
