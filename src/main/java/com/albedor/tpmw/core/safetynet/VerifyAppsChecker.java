package com.albedor.tpmw.core.safetynet;

import com.albedor.tpmw.core.errors.CoreException;

/**
 * Checks the availability of Google Play services on the device.
 */
public interface VerifyAppsChecker {
    /**
     * Fails when Google Play services are not available.
     *
     * @throws CoreException when Google Play Services is not ready to be used.
     */
    void ensureAvailable() throws CoreException;

    /**
     * @return the availability of google play services on this device. Note that this value might
     * change at every call of this method.
     */
    int getAvailability();

    /**
     * Checks if the error code is recoverable by the user.
     *
     * @param errorCode error code.
     * @return true only for user recoverable errors.
     */
    boolean isUserRecoverable(int errorCode);

    /**
     * @return false when the installed Google Play services are invalid, otherwise true.
     */
    boolean isSupported();

    /**
     * Check if Google Play services are available.
     *
     * @return true if they are available otherwise false.
     */
    boolean isEnabled();
}
