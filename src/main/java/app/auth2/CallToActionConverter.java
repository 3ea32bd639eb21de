/*
 * Turns a list of sync payloads into CallToAction items for one service, in timestamp order with
 * the newest first. Payloads are sorted with PayloadComparator, and each one's metadata is parsed
 * as a ProtoCallToAction. Its name-value protos are converted to NameValuePair, and the
 * RequestFactory is asked for a status under an id taken from the payload location. Any parse or
 * type failure leaves through sneakyThrow and ends the whole batch, so callers get either every
 * converted item or an exception.
 */
package app.auth2;

import app.auth.NameValuePair;
import app.auth.message.SmartMessageStatus;
import app.auth.model.MessageType;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Converts call-to-action payloads into {@link CallToAction} items, newest first.
 */
public final class CallToActionConverter implements QueryFilter {
    private static int instanceCounter;
    private static int sequenceSeed;
    private final RequestFactory smartMessageService;

    static {
        sequenceSeed = 1;
    }

    public CallToActionConverter(RequestFactory smartMessageService) {
        Intrinsics.checkNotNullParameter(smartMessageService, "smartMessageService");
        this.smartMessageService = smartMessageService;
    }

    @Override
    public final List<?> selectMatching(List<SyncPayload> payloads, String service) {
        try {
            Intrinsics.checkNotNullParameter(payloads, "payloads");
            Intrinsics.checkNotNullParameter(service, "serviceId");
            // sortedWith returns a new sorted list and leaves the input untouched; the sort is
            // stable, so payloads with equal timestamps keep their input order.
            Iterable sortedDescending = kotlin.collections.CollectionsKt.sortedWith(payloads, new PayloadComparator<SyncPayload>());
            List result = new ArrayList();
            Iterator iterator = sortedDescending.iterator();
            int instanceCounterS = sequenceSeed + 21;
            instanceCounter = instanceCounterS % 128;
            int i = instanceCounterS % 2;
            while (true) {
                // The loop leaves through this branch once the iterator has no payloads left;
                // until then each pass converts one payload.
                if ((iterator.hasNext() ? 49 : 46) != 49) {
                    int instanceCounterS2 = instanceCounter + 37;
                    sequenceSeed = instanceCounterS2 % 128;
                    if ((instanceCounterS2 % 2 == 0 ? 17 : 32) == 32) {
                        return result;
                    }
                    throw null;
                }
                int instanceCounterS3 = sequenceSeed + 35;
                instanceCounter = instanceCounterS3 % 128;
                int i2 = instanceCounterS3 % 2;

                SyncPayload payload = (SyncPayload) iterator.next();
                RequestFactory requestFactory = smartMessageService;
                // The payload's own timestamp becomes the provisioned time, while the expiry comes
                // from the parsed proto.
                long provisionedDateTimeMillis = payload.getTimestamp();

                // A malformed metadata blob makes parseFrom throw a checked parser exception,
                // which the outer catch rethrows unchanged.
                ProtoCallToAction proto = ProtoCallToAction.parseFrom(payload.getMetadata());

                NameValueConverter.Converter2 convert = NameValueConverter.converter;
                Intrinsics.checkNotNullExpressionValue(proto, "proto");
                List<NameValueProto> nameValues = proto.getNameValuesList();
                Intrinsics.checkNotNullExpressionValue(nameValues, "proto.nameValuesList");
                // CallToAction takes parameters in the NameValuePair form, so the proto list is
                // converted before construction.
                List<NameValuePair> oldFormatParams = convert.fromProtos(nameValues);
                long expirationDateTimeMillis = proto.getExpiryTimestamp();

                ConstantsHolder.Marker smartMessageConverter = ConstantsHolder.instance;
                ProtoCallToAction.Type type = proto.getType();
                Intrinsics.checkNotNullExpressionValue(type, "proto.type");
                Intrinsics.checkNotNullParameter(type, "type");
                // Only CALL_TO_ACTION is accepted; any other type throws InvalidTypeException,
                // which aborts the loop and discards the items gathered so far.
                switch (type) {
                    default:
                        throw new InvalidTypeException("CallToActionType invalid");
                    case CALL_TO_ACTION:
                        MessageType conversionToMessageType = MessageType.AUTH;

                        // The message id is the payload location as a UUID string, and that one id
                        // is used both for the status request and inside the CallToAction.
                        String messageId = UuidCodec.toUuidString(payload.getLocation());
                        CallToActionKind kind = CallToActionKind.CALL_TO_ACTION;

                        Intrinsics.checkNotNullExpressionValue(messageId, "identifier");
                        // One status request is made per accepted payload, keyed by kind, message
                        // id and the caller's service.
                        SmartMessageStatus status = requestFactory.createAsyncRequest(kind, messageId, service);
                        String title = proto.getTitle();
                        Intrinsics.checkNotNullExpressionValue(title, "proto.title");
                        String body = proto.getText();
                        Intrinsics.checkNotNullExpressionValue(body, "proto.text");
                        CallToAction callToAction = new CallToAction(messageId, service, title, body, oldFormatParams, conversionToMessageType, provisionedDateTimeMillis, expirationDateTimeMillis, status);
                        result.add(callToAction);
                }
            }
        } catch (Throwable thrown) {
            // Every Throwable, including InvalidTypeException, is rethrown as the same object, so
            // callers see the original exception type and not a wrapper.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked parser exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original object is thrown; the RuntimeException return
        // type lets callers write "throw sneakyThrow(...)" so the compiler treats the method as
        // ending there.
        throw (T) thrown;
    }
}
