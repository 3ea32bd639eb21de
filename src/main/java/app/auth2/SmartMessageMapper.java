package app.auth2;

import app.auth.NameValuePair;
import app.auth.message.SmartMessageStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns LocationFix payloads into UserNotification entries for one service.
 */
public final class SmartMessageMapper implements SmartMessageMapperContract {

    private static int mapCounter;
    private static int seed = 1;

    private final RequestFactory smartMessageService;

    public SmartMessageMapper(RequestFactory smartMessageService) {
        f.b0.d.l.f(smartMessageService, "smartMessageService");
        this.smartMessageService = smartMessageService;
    }

    @Override
    public final List<?> toMessages(List<LocationFix> payloads, String serviceId) {
        try {
            f.b0.d.l.f(payloads, "payloads");
            f.b0.d.l.f(serviceId, "serviceId");

            // Newest payloads first
            Iterable<LocationFix> payloadList = f.v.h_2.A(payloads, new PayloadTimeComparator<>());
            List<UserNotification> collection = new ArrayList<>();
            for (LocationFix instance : payloadList) {
                RequestFactory requestFactory = smartMessageService;
                long timestamp = instance.getTimestamp();
                // Any parse failure aborts the whole call, so no partial list is returned.
                NetworkEvent proto = NetworkEvent.parseFrom(instance.getMetadata());
                // The identifier built from the location bytes keys both the request and the
                // notification.
                String identifier = UuidCodec.toUuidString(instance.getLocation());
                CallToActionKind kind = CallToActionKind.USER_NOTIFICATION;
                f.b0.d.l.b(identifier, "identifier");
                // Each payload gets its own request, always of kind USER_NOTIFICATION.
                SmartMessageStatus smartMessageStatus = requestFactory.createAsyncRequest(kind, identifier, serviceId);
                ProtoMapper.ProtoConverter protoConverter = ProtoMapper.converter;
                f.b0.d.l.b(proto, "proto");
                List<NameValueProto> nameValuesList = proto.getItems();
                f.b0.d.l.b(nameValuesList, "proto.nameValuesList");
                List<NameValuePair> pairs = protoConverter.convert(nameValuesList);

                String title = proto.getLabel();
                f.b0.d.l.b(title, "proto.title");
                String text = proto.getDescription();
                f.b0.d.l.b(text, "proto.text");

                long timestamp2 = proto.getTimestamp();

                // Both timestamps are kept: timestamp comes from the payload and timestamp2 from
                // the parsed metadata.
                collection.add(new UserNotification(identifier, serviceId, title, text, pairs, timestamp, timestamp2, smartMessageStatus));
            }
            int i = seed + 67;
            mapCounter = i % 128;
            if ((i % 2 != 0 ? 61 : 50) != 61) {
                return collection;
            }
            try {
                int zero = 81 / 0;
                return collection;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable thrown) {
            // Checked exceptions from parsing leave unwrapped and undeclared.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
