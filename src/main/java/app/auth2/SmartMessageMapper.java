/*
 * Orders the payloads with PayloadTimeComparator and builds one notification per payload. Each
 * payload's metadata is decoded as a NetworkEvent, and its location becomes a UUID string
 * identifier. That identifier and the service id key a SmartMessageStatus from the RequestFactory,
 * and ProtoMapper converts the proto's name-value items. The output keeps the sorted order, and
 * failures propagate as thrown through rethrow, checked ones included.
 */
package app.auth2;

import app.auth.NameValuePair;
import app.auth.message.SmartMessageStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns SyncPayload payloads into UserNotification entries for one service.
 */
public final class SmartMessageMapper implements SmartMessageMapperContract {

    private static int mapCounter;
    private static int seed = 1;

    private final RequestFactory smartMessageService;

    /**
     * smartMessageService must be non-null, or construction throws.
     */
    public SmartMessageMapper(RequestFactory smartMessageService) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(smartMessageService, "smartMessageService");
        this.smartMessageService = smartMessageService;
    }

    @Override
    public final List<?> toMessages(List<SyncPayload> payloads, String serviceId) {
        try {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(payloads, "payloads");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(serviceId, "serviceId");

            // Newest payloads first
            Iterable<SyncPayload> payloadList = kotlin.collections.CollectionsKt.sortedWith(payloads, new PayloadTimeComparator<>());
            // Filled in the sorted order, so the returned list matches the comparator's ordering.
            List<UserNotification> collection = new ArrayList<>();
            for (SyncPayload instance : payloadList) {
                RequestFactory requestFactory = smartMessageService;
                // The payload's timestamp and the proto's own timestamp are read separately and
                // passed as two different arguments to UserNotification.
                long timestamp = instance.getTimestamp();
                // Parsing happens per payload, so one malformed metadata blob aborts the whole
                // call and no partial list is returned.
                NetworkEvent proto = NetworkEvent.parseFrom(instance.getMetadata());
                // The same identifier names the notification and keys the status request, so both
                // refer to one location.
                String identifier = UuidCodec.toUuidString(instance.getLocation());
                CallToActionKind kind = CallToActionKind.USER_NOTIFICATION;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(identifier, "identifier");
                // createAsyncRequest is called once per payload, and the kind is always
                // USER_NOTIFICATION.
                SmartMessageStatus smartMessageStatus = requestFactory.createAsyncRequest(kind, identifier, serviceId);
                ProtoMapper.ProtoConverter protoConverter = ProtoMapper.converter;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(proto, "proto");
                List<NameValueProto> nameValuesList = proto.getItems();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(nameValuesList, "proto.nameValuesList");
                List<NameValuePair> pairs = protoConverter.convert(nameValuesList);

                String title = proto.getLabel();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(title, "proto.title");
                String text = proto.getDescription();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(text, "proto.text");

                long timestamp2 = proto.getTimestamp();

                // Argument order is identifier, serviceId, title from the label, text from the
                // description, pairs, payload timestamp, proto timestamp and status.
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
            // rethrow always throws, so the exception leaves with its original type and this throw
            // is never reached.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original exception object propagates unchanged.
        throw (T) thrown;
    }
}
