/*
 * Sits between a sync source and a listener for one service. Each callback is handed to the runner
 * as a Runnable, so the listener is called wherever the runner executes its tasks. Payload lists
 * are converted into messages with the service code before the task is handed over, on the calling
 * thread, and removed UUIDs are turned into strings at the same point. Every listener call
 * receives the service given at construction.
 */
package app.auth2;

import app.auth.ErrorCode;
import app.auth.Service;
import app.auth2.SyncListener;
import java.util.List;

/**
 * Passes sync events on to the listener through the runner, converting payloads first.
 */
public final class SyncNotifier implements SyncListener2 {
    final SyncListener listener;
    final Service service;
    private final SmartMessageMapperContract converter;
    private final Executor runner;

    public SyncNotifier(SyncListener syncListener, Service service, SmartMessageMapperContract converter, Executor runner) {
        // A null argument throws here, through Kotlin's check that names the parameter.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(syncListener, "syncListener");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(service, "service");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(converter, "userNotificationPayloadConverter");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(runner, "runner");
        this.listener = syncListener;
        this.service = service;
        this.converter = converter;
        this.runner = runner;
    }

    @Override
    public final void onStart() {
        this.runner.execute(new Runnable() {
            @Override
            final public void run() {
                listener.onStart(service);
            }
        });
    }

    @Override
    public final void onEntriesAdded(final List<SyncPayload> storedPayloads) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(storedPayloads, "storedPayloads");
        SmartMessageMapperContract smartNotificationModelMapper = this.converter;
        String serviceId = service.getServiceCode();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(serviceId, "service.serviceId");
        // Conversion uses the service code and finishes before the task is queued; the task
        // captures only the resulting list.
        final List<?> entries = smartNotificationModelMapper.toMessages(storedPayloads, serviceId);
        this.runner.execute(new Runnable() {
            @Override
            final public void run() {
                listener.onEntriesAdded(service, entries);
            }
        });
    }

    @Override
    public final void onError(final ErrorCode error) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "error");
        this.runner.execute(new Runnable() {
            @Override
            final public void run() {
                listener.onError(service, error);
            }
        });
    }

    @Override
    public final void onUpdate(ForwardSyncStateUpdate state) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "state");
        SmartMessageMapperContract smartNotificationModelMapper = this.converter;
        List<SyncPayload> payloadsToMap = state.added;
        String serviceId = service.getServiceCode();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(serviceId, "service.serviceId");
        // Only state.added is converted into messages. state.removed is passed on as string ids
        // instead.
        List<?> contentActionModel = smartNotificationModelMapper.toMessages(payloadsToMap, serviceId);

        final List<?> validEvents = contentActionModel;
        final List<String> removedIds = UuidCodec.toStrings(state.removed);
        this.runner.execute(new Runnable() {
            @Override
            final public void run() {
                listener.onUpdate(service, validEvents, removedIds);
            }
        });
    }
}
