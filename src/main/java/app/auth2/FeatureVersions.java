package app.auth2;

/**
 * The protocol versions from which the server supports a feature.
 */
final class FeatureVersions {
    /**
     * Certificate pins: the handshake reads them from any version ("config_hashes" is optional).
     */
    static final ProtocolVersion CERT_PINS = new ProtocolVersion("1.0");
    /**
     * OTP settings: likewise read from any version.
     */
    static final ProtocolVersion OTP = new ProtocolVersion("1.0");

    private FeatureVersions() {
    }
}
