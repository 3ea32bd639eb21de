package app.auth2;

import app.auth.AttestationState;
import app.auth.FingerprintSettings;

/**
 * Settings shared by every connection manager of the process.
 */
public final class SharedSettings {
    /**
     * A host prefix put before the server's address (e.g. a region), or null for none.
     */
    public String d;
    private final AttestationState attestation = RootCheckSettings.getInstance();

    /**
     * The device check state that the messages to the server carry.
     */
    public AttestationState a() {
        return attestation;
    }

    /**
     * Whether a biometric prompt may fall back to the device credential.
     */
    public FingerprintSettings getFingerprintSettings() {
        return SdkEnvironment.getInstance();
    }
}
