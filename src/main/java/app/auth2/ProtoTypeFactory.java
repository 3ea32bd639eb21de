package app.auth2;

/**
 * Listener registered for Packet.PacketType, with no members beyond its constructor.
 */
final class ProtoTypeFactory implements ListenerRegistry.Listener<Packet.PacketType> {
    ProtoTypeFactory() {
    }
}
