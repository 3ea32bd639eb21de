package app.auth2;

import app.auth.FingerprintSettings;

/**
 * What BiometricKeyManager keeps in the settings: the fingerprint policy the key is made for, and
 * the identifier of the key last made.
 */
public interface BiometricSettings {
    FingerprintSettings.FingerprintPolicy getFingerprintPolicy();

    void setKeyIdentifier(String keyIdentifier);
}
