package com.albedor.tpmw.core.biometrics;

/**
 * Allows to detect biometrics status on the device.
 */
public interface BiometricChecker {

    /**
     * Status of the biometric authentication as detected by the {@link BiometricChecker}.
     */
    enum AuthStatus {
        /**
         * Biometric authentication is ready to be used.
         */
        BIOMETRIC_SUCCESS,
        /**
         * Permissions for biometric authentication not granted.
         */
        BIOMETRIC_PERMISSIONS_NOT_GRANTED,
        /**
         * Biometric authentication is not ready to be used on this device.
         */
        BIOMETRIC_ERROR_HW_UNAVAILABLE,
        /**
         * No biometric features currently available on this device.
         */
        BIOMETRIC_ERROR_NO_HARDWARE,
        /**
         * No biometrics enrolled on this device.
         */
        BIOMETRIC_ERROR_NONE_ENROLLED,
    }

    /**
     * Checks if biometric authentication is ready to be used.
     *
     * @return {@code true} if biometric authentication is available on this device, and user has enrolled, {@code false} otherwise.
     */
    boolean isReady();

    /**
     * Checks if a lock screen is set on the device and device can be unlocked with the PIN, pattern or password.
     *
     * @return {@code true} if lock screen is set, {@code false} otherwise
     */
    boolean isLockScreenSet();

    /**
     * Checks if biometric authentication is supported on this device.
     *
     * @return {@code true} if biometric authentication is supported, {@code false} otherwise
     */
    boolean isSupported();
}
