/*
 * Builds MessageData with a 4-byte payload and checks its exact serialized bytes. It then parses a
 * longer input through the parser taken from the message itself, and a short input that must fail.
 */
package app.auth2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * A message written in the wire format and read back through its parser; unknown fields are
 * skipped and truncated input is refused.
 */
public class MessageEncodingTest {
    private static final byte[] PAYLOAD = {1, 2, 3, (byte) 0xff};

    @Test
    public void messageRoundTripsThroughTheWireFormat() throws Exception {
        MessageData written = MessageData.newBuilder().setPayload(ByteString.copyFrom(PAYLOAD)).build();
        byte[] wire = written.toByteArray();
        // A key byte and the length 4 come before the four payload bytes.
        assertArrayEquals(new byte[]{0x0a, 4, 1, 2, 3, (byte) 0xff}, wire);

        byte[] withUnknownFields = {0x28, (byte) 0x96, 0x01, 0x0a, 4, 1, 2, 3, (byte) 0xff, 0x31, 1, 2, 3, 4, 5, 6, 7, 8};
        MessageData read = (MessageData) written.getParserForType().parseFrom(ByteString.copyFrom(withUnknownFields), ExtensionRegistry.getInstance());
        // The extra bytes around the payload field are dropped, so writing the parsed message
        // again gives exactly the original wire.
        assertArrayEquals(wire, read.toByteArray());
    }

    @Test
    public void truncatedMessageIsRefused() {
        try {
            MessageData.newBuilder().build().getParserForType()
                    .parseFrom(ByteString.copyFrom(new byte[]{0x0a, 4, 1, 2}), ExtensionRegistry.getInstance());
            fail("truncated message accepted");
        } catch (ProtocolException expected) {
            assertTrue(expected.getMessage().contains("ended unexpectedly"));
        }
    }
}
