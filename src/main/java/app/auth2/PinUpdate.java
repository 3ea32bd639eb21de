package app.auth2;

/**
 * The server's announcement of its protocol version and the hashes of the OTP and certificate
 * pin configurations it holds for the session.
 */
public final class PinUpdate {
    public ProtocolVersion version;
    public String otpHash;
    public String certPinsHash;
}
