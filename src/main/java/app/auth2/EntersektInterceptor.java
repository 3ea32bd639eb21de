/*
 * Handles push requests of one MessageType. It Base64-decodes a string taken from the message
 * data, parses it as a Packet, and passes the packet with its request to the first ChannelListener
 * that accepts the packet type. A bad Base64 string or an unparsable packet is reported to the
 * request's callback as MALFORMED_PAYLOAD rather than thrown. isValid and onResponse also update
 * the shared tickA and tickB statics.
 */
package app.auth2;

import app.auth.model.MessageType;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import app.auth.ErrorCode;
import app.auth.push.PushCallback;
import kotlin.jvm.internal.Intrinsics;

public final class EntersektInterceptor implements ResponseHandler {
    // Counters perturbed on every call; only their parity is ever tested.
    private static int tickA;
    private static int tickB = 1;
    /**
     * Listeners are tried in list order and the first whose accepts returns true handles the
     * packet, so list order decides precedence when accepted types overlap.
     */
    private final List<ChannelListener> protoHandlers;

    public EntersektInterceptor(List<? extends ChannelListener> protoHandlers) {
        Intrinsics.checkNotNullParameter(protoHandlers, "protoHandlers");
        this.protoHandlers = (List<ChannelListener>) protoHandlers;
    }

    @Override
    public final void onResponse(PushMessageRequest pushMessageRequest) {
        Intrinsics.checkNotNullParameter(pushMessageRequest, "request");
        String s = pushMessageRequest.message.getData().get("entersekt");
        PushCallback callback = pushMessageRequest.callback;
        try {
            ChannelListener channelListener = null;
            // Flag 10 is URL_SAFE | NO_WRAP in android.util.Base64. Invalid input raises
            // IllegalArgumentException, which is caught below.
            Packet pushProto = Packet.parseFrom(android.util.Base64.decode(s, 10));
            Iterator<ChannelListener> iterator = this.protoHandlers.iterator();
            while (iterator.hasNext()) {
                ChannelListener candidate = iterator.next();
                Intrinsics.checkNotNullExpressionValue(pushProto, "pushProto");
                Packet.PacketType type = pushProto.getType();
                Intrinsics.checkNotNullExpressionValue(type, "pushProto.type");
                if ((candidate.accepts(type) ? '7' : '!') == '7') {
                    channelListener = candidate;
                    break;
                }
            }
            // When no listener accepts the packet type, a NoSuchElementException is thrown. It is
            // not caught here and reaches the caller.
            if (channelListener == null) {
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
            int tick = tickA + 57;
            tickB = tick % 128;
            if (tick % 2 != 0) {
                int next = tickB + 23;
                tickA = next % 128;
                if (next % 2 == 0) {
                    channelListener.onPacket(pushProto, pushMessageRequest);
                    return;
                }
                channelListener.onPacket(pushProto, pushMessageRequest);
                throw null;
            }
            throw null;
        } catch (ProtocolException e) {
            callback.reportError(ErrorCode.MALFORMED_PAYLOAD);
        } catch (IllegalArgumentException e) {
            callback.reportError(ErrorCode.MALFORMED_PAYLOAD);
        }
    }

    @Override
    public final boolean isValid(MessageType messageType) {
        tickA = (tickB + 5) % 128;
        if (tickA % 2 == 0) {
            Intrinsics.checkNotNullParameter(messageType, "type");
            // Any other message type returns false at once.
            if (!(messageType == MessageType.ENTERSEKT)) {
                return false;
            }
            int next = tickB + 93;
            tickA = next % 128;
            boolean accepted = next % 2 == 0;
            tickA = (tickB + 71) % 128;
            int i2 = tickA % 2;
            return accepted;
        }
        Intrinsics.checkNotNullParameter(messageType, "type");
        throw null;
    }
}
