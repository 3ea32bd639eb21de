/*
 * Declares a presence check, setter and getter for one FingerprintSettings.FingerprintPolicy.
 */
package app.auth2;

import app.auth.FingerprintSettings;

public interface ValueContainer {
    boolean hasValue();

    void setValue(FingerprintSettings.FingerprintPolicy fingerprintPolicy);

    FingerprintSettings.FingerprintPolicy getValue();
}
