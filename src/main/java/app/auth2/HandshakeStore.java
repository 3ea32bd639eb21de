package app.auth2;

/**
 * Keeps what the server's last handshake answer reported.
 */
interface HandshakeStore {
    void setHandshake(AuthParams handshake);

    AuthParams getHandshake();

    boolean hasHandshake();
}
