/*
 * Fetches handset and SG configs by sending every record in two registries and calling back once
 * all results are in. Each result stores a PolicyEntry in its registry. When a registry fills, the
 * shared completion checks both registries against the original query counts, and it calls back
 * only when both match.
 */
package app.auth2;

import android.content.Context;
import android.os.Looper;

import app.auth.listener.Dispatcher;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class SignalCollector implements AuthConfigFetcher {

    public SignalCollector(Context ctx, Looper loop, Dispatcher store) {
        this.context = ctx;
        this.looper = loop;
        this.store = store;
    }

    private final Context context;

    private final Looper looper;

    private final Dispatcher store;

    @Override
    public final void fetchConfigs(Map<String, Map<String, String>> handsetQueries,
                                   Map<String, Map<String, String>> sgTrustQueries,
                                   long logLevel,
                                   final FetchCallback configsCallback) {
        final RecordRegistry handsetRegistry =
                new ServiceRegistry(handsetQueries, this.context, this.looper, this.store);
        final RecordRegistry sgRegistry = new SgRegistry(sgTrustQueries, this.context);
        final int handsetQueriesSize = handsetQueries.size();
        final int sgQueriesSize = sgTrustQueries.size();
        // When both query maps are empty, the callback fires at once and nothing is dispatched.
        if (!(handsetQueriesSize != 0 || sgQueriesSize != 0)) {
            configsCallback.onConfigs(handsetRegistry.getEntries(), sgRegistry.getEntries());
            return;
        }
        final Completion completion = new Completion() {
            @Override
            public final void run() {
                Map<String, SyncConfig2.PolicyEntry> confEntries = handsetRegistry.getEntries();
                Map<String, SyncConfig2.PolicyEntry> sgEntries = sgRegistry.getEntries();
                // Both registries must be full, so the result that completes the first registry
                // does nothing, and the one completing the second fires the callback. An empty
                // registry counts as full from the start.
                if (!(confEntries.size() != handsetQueriesSize || sgEntries.size() != sgQueriesSize)) {
                    configsCallback.onConfigs(confEntries, sgEntries);
                    return;
                }
            }
        };
        dispatch(handsetRegistry, logLevel, completion);
        dispatch(sgRegistry, logLevel, completion);
    }

    private void dispatch(final RecordRegistry records,
                          long logLevel, final Completion completion) {
        final Collection<ServiceHandle> sources = records.getRecords();
        Iterator<ServiceHandle> iterator = sources.iterator();
        while (iterator.hasNext()) {
            ServiceHandle handle = iterator.next();
            ServiceHandle.GeoResponder listener = new ServiceHandle.GeoResponder() {
                @Override
                public final void onResult(String serviceId, Map<String, String> values, AnswerType answerType) {
                    SyncConfig2.PolicyEntry entry = new SyncConfig2.PolicyEntry();
                    entry.params = values;
                    entry.source = answerType;
                    records.putEntry(serviceId, entry);
                    // The completion check runs only when this registry's entry count reaches its
                    // record count.
                    if (records.getEntries().size() == sources.size())
                        completion.run();
                }
            };
            // logLevel is passed unchanged to every handle's fetch.
            handle.fetch(logLevel, listener);
        }
    }

    interface Completion {
        void run();
    }
}
