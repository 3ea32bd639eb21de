/*
 * Relays sync events to a CallToActionSyncListener for one service, each on the runner rather than
 * the calling thread. onStart and onError pass straight through; onEntriesAdded and onUpdate first
 * filter stored payloads to those matching the service's code through the QueryFilter. onUpdate
 * also turns the removed UUIDs into strings, so added and removed items reach the listener
 * together in one call. Each listener call is wrapped in its own small Runnable holding the values
 * it needs.
 */
package app.auth2;

import app.auth.ErrorCode;
import app.auth.Service;
import app.auth.sync.CallToActionSyncListener;

import java.util.List;

public final class PayloadSyncer implements SyncListener2 {
    private static int sequence;
    private static int lastSequence = 1;

    /**
     * Receives every event, always together with the service passed to the constructor.
     */
    final CallToActionSyncListener syncListener;

    final Service service;

    /**
     * Filters stored payloads down to those for this service's code before they reach the
     * listener.
     */
    private final QueryFilter callToActionPayloadConverter;

    private final Executor runner;

    public PayloadSyncer(CallToActionSyncListener syncListener, Service service, QueryFilter callToActionPayloadConverter, Executor runner) {
        // Each check throws a NullPointerException naming the parameter, so a null argument fails
        // at construction.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(syncListener, "syncListener");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(service, "service");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callToActionPayloadConverter, "callToActionPayloadConverter");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(runner, "runner");
        this.syncListener = syncListener;
        this.service = service;
        this.callToActionPayloadConverter = callToActionPayloadConverter;
        this.runner = runner;
    }

    /**
     * Tells the listener that a sync has started for the service.
     */
    private final class StartTask implements Runnable {
        private static int sequence;
        private static int lastSequence = 1;

        @Override
        public final void run() {
            int i = sequence + 65;
            lastSequence = i % 128;
            if ((i % 2 == 0 ? 0 : 1) != 0) {
                syncListener.onSyncStarted(service);
            } else {
                syncListener.onSyncStarted(service);
                try {
                    int i1 = 49 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }
    }

    @Override
    public final void onStart() {
        // Only queues the notice; the listener is called later on the runner.
        this.runner.execute(new StartTask());
        int i = sequence + 1;
        lastSequence = i % 128;
        if ((i % 2 == 0 ? 96 : 6) != 6) {
            try {
                int i1 = 58 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Delivers the filtered payload list to the listener's onCallsToActionLoaded.
     */
    private final class PayloadsTask implements Runnable {
        private static int sequence;
        private static int lastSequence = 1;

        private final List payloads;

        PayloadsTask(List payloads) {
            this.payloads = payloads;
        }

        @Override
        public final void run() {
            int i2 = sequence + 93;
            lastSequence = i2 % 128;
            if ((i2 % 2 == 0 ? 19 : 84) != 19) {
                syncListener.onCallsToActionLoaded(service, payloads);
            } else {
                syncListener.onCallsToActionLoaded(service, payloads);
                try {
                    int i3 = 87 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }
    }

    @Override
    public final void onEntriesAdded(List<SyncPayload> storedPayloads) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(storedPayloads, "storedPayloads");
        // Filtering happens on the calling thread; only the delivery goes through the runner.
        QueryFilter converter = this.callToActionPayloadConverter;
        String serviceId = this.service.getServiceCode();
        // Throws if the service returns a null code, before any filtering.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(serviceId, "service.serviceId");
        // The filtered list may be empty; it is still delivered.
        List payloads = converter.selectMatching(storedPayloads, serviceId);
        this.runner.execute(new PayloadsTask(payloads));
        int i = sequence + 95;
        lastSequence = i % 128;
        int i1 = i % 2;
    }

    /**
     * Delivers one error code to the listener's onSyncError for the service.
     */
    private final class ErrorTask implements Runnable {
        private static int sequence;
        private static int lastSequence = 1;

        private final ErrorCode error;

        ErrorTask(ErrorCode error) {
            this.error = error;
        }

        @Override
        public final void run() {
            int i2 = sequence + 63;
            lastSequence = i2 % 128;
            int i3 = i2 % 2;
            syncListener.onSyncError(service, error);
            int i4 = sequence + 27;
            lastSequence = i4 % 128;
            int i5 = i4 % 2;
        }
    }

    @Override
    public final void onError(ErrorCode error) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "error");
        // The error is passed through unchanged after the null check.
        this.runner.execute(new ErrorTask(error));
        int i = sequence + 69;
        lastSequence = i % 128;
        int i1 = i % 2;
    }

    /**
     * Carries the filtered added payloads and the removed ids so the listener gets both in one
     * onCallsToActionUpdated call.
     */
    private final class UpdateTask implements Runnable {
        private static int sequence;
        private static int lastSequence = 1;

        private final List payloads;

        private final List uuids;

        UpdateTask(List payloads, List uuids) {
            this.payloads = payloads;
            this.uuids = uuids;
        }

        @Override
        public final void run() {
            int i1 = lastSequence + 113;
            sequence = i1 % 128;
            if ((i1 % 2 != 0 ? 18 : 78) == 78) {
                syncListener.onCallsToActionUpdated(service, payloads, uuids);
                int i2 = lastSequence + 85;
                sequence = i2 % 128;
                if ((i2 % 2 != 0 ? 31 : 62) == 62) {
                    return;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            syncListener.onCallsToActionUpdated(service, payloads, uuids);
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    @Override
    public final void onUpdate(ForwardSyncStateUpdate state) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "state");
        QueryFilter converter = this.callToActionPayloadConverter;
        // Only the added entries are filtered by service code; the removed ones are taken as
        // given.
        List<SyncPayload> storedPayloads = state.added;
        String serviceId = this.service.getServiceCode();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(serviceId, "service.serviceId");
        List payloads = converter.selectMatching(storedPayloads, serviceId);
        // Removed UUIDs are turned into strings through UuidCodec before delivery.
        List uuidStrings = UuidCodec.toStrings(state.removed);
        this.runner.execute(new UpdateTask(payloads, uuidStrings));
        int i = sequence + 55;
        lastSequence = i % 128;
        if ((i % 2 == 0 ? 0 : 1) == 1) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }
}
