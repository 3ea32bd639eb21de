package app.auth2;

/**
 * Checks the certificate pins the server sends for a service against the stored ones.
 */
interface PinValidator {
    void clearPins(String serviceId);

    boolean validatePins(String serviceId, String pins);
}
