package c.b.a.f_2;

/**
 * Why the connection manager last changed its action.
 */
public enum ConnectionEvent {
    SDK_READY,
    CONNECT_CALLED,
    DISCONNECT_CALLED,
    RECONNECT,
    NO_DATA,
    DATA
}
