package c.b.a.f_2;

/**
 * What the connection manager was last asked to do.
 */
public enum ConnectionState {
    NO_ACTION,
    CONNECTING,
    DISCONNECTING
}
