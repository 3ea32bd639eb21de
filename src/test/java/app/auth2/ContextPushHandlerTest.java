/*
 * Feeds ContextPushHandler a CONTEXT packet built with the proto builders and checks what reaches
 * its two collaborators. The first is a service lookup that answers every id with a proxy Service
 * whose methods all return null. The second is a store callback that records the ContextDto and
 * the service id. Success or failure comes back through the PushCallback of a request with empty
 * push parameters, and is kept in result and error.
 */
package app.auth2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.auth.ErrorCode;
import app.auth.Service;
import app.auth.push.ContextType;
import app.auth.push.PushCallback;
import app.auth.push.PushParameters;
import app.auth.sdk.push.PushMessageResult;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.Map;
import java.util.UUID;
import org.junit.Test;

/**
 * A CONTEXT push: the push proto carries the context request, which reaches the context service
 * as plain values, and the push is reported handled; a push whose context is no message is
 * reported malformed.
 */
public class ContextPushHandlerTest {
    private final String serviceId = UUID.randomUUID().toString();
    private final String contextId = UUID.randomUUID().toString();
    private ContextDto stored;
    private String storedFor;
    private PushMessageResult result;
    private ErrorCode error;

    private final Service service = (Service) Proxy.newProxyInstance(Service.class.getClassLoader(), new Class<?>[] {Service.class}, (proxy, method, args) -> null);
    private final ContextPushHandler handler = new ContextPushHandler(id -> service, (dto, id) -> {
        stored = dto;
        storedFor = id;
    });

    private final PushMessageRequest request = new PushMessageRequest(new PushParameters(Collections.<String, String>emptyMap()), new PushCallback() {
        @Override
        public void onSuccess(PushMessageResult pushMessageResult) {
            result = pushMessageResult;
        }

        @Override
        public void onError(ErrorCode errorCode) {
            error = errorCode;
        }
    });

    @Test
    public void contextPushReachesTheContextService() throws Exception {
        // The context request travels as serialized bytes inside the packet, so the handler must
        // parse it on its own.
        ContextRequest context = ContextRequest.newBuilder()
                .setJwtHeader(ContextRequest.JwtHeader.newBuilder().setAlg("RS256").build())
                .setContextId(UuidCodec.toByteString(contextId))
                .setTsgTimestamp(1700000000000L)
                .setTtlSeconds(300)
                .addQueriesHandset(ContextRequest.QueryItem.newBuilder().setName("location")
                        .addParams(NameValueProto.newBuilder().setName("accuracy").setValue("high").build()).build())
                .build();
        // Ids travel as ByteString through UuidCodec, and the stored values must come back as the
        // UUID strings compared below.
        byte[] push = Packet.newBuilder().setType(Packet.PacketType.CONTEXT)
                .setServiceId(UuidCodec.toByteString(serviceId))
                .setContext(context.toByteString()).build().toByteArray();

        // Parsing the bytes back checks that the packet survives serialization before the handler
        // sees it.
        Packet packet = Packet.parseFrom(push);
        assertEquals(Packet.PacketType.CONTEXT, packet.getType());
        handler.onPacket(packet, request);

        assertNull(error);
        assertEquals(ContextType.CONTEXT, result.getType());
        assertEquals(serviceId, storedFor);
        assertEquals(contextId, stored.contextId);
        // The JWT header message reaches the store as a JSON string holding only the field that
        // was set.
        assertEquals("{\"alg\":\"RS256\"}", stored.jwtHeader);
        assertEquals(300L, stored.ttlSeconds);
        // Query items become a map from item name to its parameter map; queriesSg, which was never
        // set, becomes an empty map rather than null.
        Map<String, String> location = stored.queriesHandset.get("location");
        assertEquals("high", location.get("accuracy"));
        assertEquals(Collections.emptyMap(), stored.queriesSg);
    }

    @Test
    public void unreadableContextIsMalformed() throws Exception {
        Packet packet = Packet.newBuilder().setType(Packet.PacketType.CONTEXT)
                .setServiceId(UuidCodec.toByteString(serviceId))
                .setContext(ByteString.copyFrom(new byte[] {(byte) 0xff, (byte) 0xff})).build();
        handler.onPacket(packet, request);

        // Failure is reported through onError, and the store callback is never reached.
        assertEquals(ErrorCode.MALFORMED_PAYLOAD, error);
        assertNull(stored);
    }
}
