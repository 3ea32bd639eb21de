package app.auth2;

/**
 * The protocol version that a service's server reported in its handshake, as text ("1.15").
 */
interface MessageEncoder {
    String getProtocolVersion(String serviceId);
}
