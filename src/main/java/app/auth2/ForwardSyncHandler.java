/*
 * Routes ForwardSync messages for one SyncItemType to a ForwardSyncHolder's event source.
 * matchesModel lets the caller pick the handler that owns a model. handleMessage uses the
 * message's SyncState to choose between clearing all listeners, removing one, or adding one
 * decoded from the proto payload. A null or unmapped state ends in InvalidMessageException, and
 * any exception thrown inside, checked or not, leaves unchanged through rethrow.
 */
package app.auth2;

public final class ForwardSyncHandler implements ForwardFilter {
    private static int counter;
    private static int seed = 1;
    private final SyncStateHolder syncStateHandler;
    private final ForwardSyncHolder parser;
    private final SyncItemType model;

    /**
     * All three collaborators must be non-null, or the Kotlin checks throw at construction.
     */
    public ForwardSyncHandler(SyncStateHolder syncStateHandler, ForwardSyncHolder parser, SyncItemType model) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(syncStateHandler, "syncStateHandler");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parser, "parser");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(model, "model");
        this.syncStateHandler = syncStateHandler;
        this.parser = parser;
        this.model = model;
    }

    @Override
    public final boolean matchesModel(SyncItemType model) {
        int i = counter + 57;
        seed = i % 128;
        if (i % 2 != 0) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(model, "model");
            // Compares by reference, which for enum constants is the same as equality.
            if (this.model == model) {
                int i1 = counter + 43;
                seed = i1 % 128;
                int i2 = i1 % 2;
                return true;
            }
            return false;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(model, "model");
        throw null;
    }

    @Override
    public final void handleMessage(ForwardSyncMessage message) {
        try {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
            ForwardSyncHolder holder = parser;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
            ByteString protoMessage = message.getProtoMessage();
            SyncState status = message.getStatus();
            if (status == null) {
                int i = counter + 113;
                seed = i % 128;
                int i1 = i % 2;
            } else {
                // syncStateMap turns the state's ordinal into a case number, so this switch does
                // not depend on SyncState's declaration order. Any value other than 1 to 3 falls
                // to default.
                switch (SyncStateSwitchMap.syncStateMap[status.ordinal()]) {
                    case 1:
                        // Case 1 drops every listener and ignores the payload.
                        holder.eventSource.clearListeners();
                        return;
                    case 2: {
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(protoMessage, "protoMessage");
                        // Case 2 decodes the payload as a ForwardResponse and removes it. A
                        // malformed payload throws from parseFrom and is rethrown unchanged.
                        ForwardResponse response = ForwardResponse.parseFrom(protoMessage);
                        EventSource source = holder.eventSource;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(response, "message");
                        source.removeListener(response);
                        int i = counter + 63;
                        seed = i % 128;
                        int i1 = i % 2;
                        return;
                    }
                    case 3: {
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(protoMessage, "protoMessage");
                        // A ForwardResponse payload is parsed and registered.
                        ForwardResponse listener = ForwardResponse.parseFrom(protoMessage);
                        EventSource source = holder.eventSource;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(listener, "message");
                        source.addListener(listener);
                        return;
                    }
                    default:
                        break;
                }
            }
            // Reached only for a null status or an unmapped case, because each handled case
            // returns above.
            throw new InvalidMessageException("Invalid ForwardSync message received.");
        } catch (Throwable thrown) {
            // rethrow always throws, so this throw is never reached; it only lets the method end
            // without a return.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original exception object propagates as it
        // is, whatever its type.
        throw (T) thrown;
    }
}
