package app.auth2;

/**
 * Whether a device feature (e.g. biometrics) can be used.
 */
interface AvailabilityCheck {
    boolean isAvailable();
}
