/*
 * Receives a packet with its push request; accepts says which packet types are wanted.
 */
package app.auth2;

public interface ChannelListener {
    void onPacket(Packet pushMessage, PushMessageRequest pushRequest);

    boolean accepts(Packet.PacketType pushType);
}
