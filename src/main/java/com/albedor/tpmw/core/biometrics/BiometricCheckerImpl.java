/*
 * Answers biometric and lock-screen questions by querying the AndroidX BiometricManager and the
 * system KeyguardManager. isReady and isSupported both go through checkStatus, which asks
 * canAuthenticate about strong biometrics and maps the integer result onto AuthStatus through
 * mapResultCode. Nothing is cached, so every call reflects the device state at that moment.
 * isLockScreenSet asks the keyguard service directly. Instances come only from create, which
 * builds the BiometricManager from the same context it stores.
 */
package com.albedor.tpmw.core.biometrics;

import android.Manifest;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.biometric.BiometricManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Allows to check biometrics status on the device using {@link BiometricManager}.
 */
public class BiometricCheckerImpl implements BiometricChecker {

    private final Logger logger = LoggerFactory.getLogger(BiometricCheckerImpl.class);

    private final Context context;
    private final BiometricManager biometricManager;

    private BiometricCheckerImpl(Context context, BiometricManager biometricManager) {
        this.context = context;
        this.biometricManager = biometricManager;
    }

    /**
     * Creates a new instance of {@link BiometricCheckerImpl}.
     *
     * @param context Android context.
     * @return new instance of {@link BiometricCheckerImpl}
     */
    public static BiometricCheckerImpl create(Context context) {
        BiometricManager biometricManager = BiometricManager.from(context);
        return new BiometricCheckerImpl(context, biometricManager);
    }

    /**
     * Checks whether app has a permission granted to use the biometric hardware.
     *
     * @return {@code true} if permission is granted, {@code false} otherwise
     */
    private boolean hasBiometricPermission() {
        return androidx.core.content.ContextCompat.checkSelfPermission(this.context, Manifest.permission.USE_BIOMETRIC) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Translates a BiometricManager result code into AuthStatus and logs each case. Only an
     * unrecognized code leads to the permission check. Such a code is reported as missing
     * permission when USE_BIOMETRIC is not granted, and otherwise falls back to HW_UNAVAILABLE.
     */
    private AuthStatus mapResultCode(int resultCode) {
        switch (resultCode) {
            case BiometricManager.BIOMETRIC_SUCCESS:
                logger.debug("Biometric authentication is ready to be used.");
                return AuthStatus.BIOMETRIC_SUCCESS;
            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                logger.debug("No biometrics enrolled.");
                return AuthStatus.BIOMETRIC_ERROR_NONE_ENROLLED;
            case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                logger.debug("Biometric hardware not ready to be used.");
                return AuthStatus.BIOMETRIC_ERROR_HW_UNAVAILABLE;
            case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                logger.debug("No biometric hardware present.");
                return AuthStatus.BIOMETRIC_ERROR_NO_HARDWARE;
            default:
                if (!hasBiometricPermission()) {
                    logger.debug("Permissions for biometrics not granted.");
                    return AuthStatus.BIOMETRIC_PERMISSIONS_NOT_GRANTED;
                }
                logger.warn("Unsupported result code: {}", resultCode);
                return AuthStatus.BIOMETRIC_ERROR_HW_UNAVAILABLE;
        }
    }

    @Override
    public boolean isReady() {
        // Only a strong-biometric success counts, so the none-enrolled, unavailable and
        // missing-permission states all give false.
        return checkStatus().equals(AuthStatus.BIOMETRIC_SUCCESS);
    }

    @Override
    public boolean isLockScreenSet() {
        KeyguardManager keyguardManager = (KeyguardManager) this.context.getSystemService(Context.KEYGUARD_SERVICE);
        if (keyguardManager != null) {
            boolean deviceSecure = keyguardManager.isDeviceSecure();
            logger.debug("Checking whether the device has lock screen set or not: {}", deviceSecure);
            return deviceSecure;
        }
        // A null keyguard service is treated as no lock screen.
        return false;
    }

    @Override
    public boolean isSupported() {
        AuthStatus authStatus = checkStatus();
        // NONE_ENROLLED and PERMISSIONS_NOT_GRANTED still count as supported. An unknown code with
        // the permission granted maps to HW_UNAVAILABLE, so it counts as unsupported.
        return authStatus != AuthStatus.BIOMETRIC_ERROR_NO_HARDWARE && authStatus != AuthStatus.BIOMETRIC_ERROR_HW_UNAVAILABLE;
    }

    /**
     * Checks if biometric authentication is currently ready to be used or not.
     *
     * @return result of the check
     */
    public BiometricChecker.AuthStatus checkStatus() {
        logger.debug("Check whether the device is able to perform biometric authentication or not.");
        // Passes BIOMETRIC_STRONG only, so weak biometrics alone never report success.
        return mapResultCode(biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG));
    }
}
