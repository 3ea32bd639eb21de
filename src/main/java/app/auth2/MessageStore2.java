/*
 * Stores forward-sync entries in a database and mirrors them in an in-memory map keyed by payload
 * location, filled from the database on first access. Inserts and deletes change the database,
 * then the map, then notify the smart message service: an insert creates an UNREAD request, and a
 * delete sends a request. getEntriesForModel searches only the map, so the map must stay in step
 * with every change made through this class.
 */
package app.auth2;

import app.auth.message.SmartMessageStatus;
import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MessageStore2 implements SyncEntryStore {
    /**
     * Kotlin reflection handle that describes the lazily delegated cache property.
     */
    static final kotlin.reflect.KProperty[] properties = {kotlin.jvm.internal.Reflection.property1(new kotlin.jvm.internal.PropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MessageStore2.class), "cache", "getCache()Ljava/util/Map;"))};
    private final ForwardSyncStore database;

    /**
     * Built with kotlin.lazy, whose default mode runs the loader once under a lock on the first
     * getValue; every method below reads or changes this same map.
     */
    private final kotlin.Lazy cache;
    private final RequestFactory smartMessageService;

    public MessageStore2(ForwardSyncStore database, RequestFactory smartMessageService) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(database, "database");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(smartMessageService, "smartMessageService");
        this.database = database;
        this.smartMessageService = smartMessageService;
        // Lazily loads all stored entries, keyed by their payload identifier.
        final class CacheLoader extends kotlin.jvm.internal.Lambda implements Function0 {
            CacheLoader() {
                super(0);
            }

            @Override
            public final Object invoke() {
                Map<ByteString, ForwardSyncStoreEntry> map = new ConcurrentHashMap<>();
                Iterator<ForwardSyncStoreEntry> it = MessageStore2.this.database.loadAll().iterator();
                while (it.hasNext()) {
                    ForwardSyncStoreEntry entry = it.next();
                    ByteString identifier = entry.payload.getLocation();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(identifier, "entry.payload.identifier");
                    // If loadAll yields two entries with the same identifier, the later one is
                    // kept.
                    map.put(identifier, entry);
                }
                return map;
            }
        }
        this.cache = kotlin.LazyKt.lazy(new CacheLoader());
    }

    @Override
    public final void deleteByServiceId(String serviceId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(serviceId, "serviceId");
        Map<ByteString, ForwardSyncStoreEntry> entries = (Map<ByteString, ForwardSyncStoreEntry>) this.cache.getValue();
        // Matches are copied out first so the cache can be changed while the loop walks the copy;
        // serviceId is compared with a null-safe equals.
        Map<ByteString, ForwardSyncStoreEntry> linkedHashMap = new LinkedHashMap<>();
        Iterator<Map.Entry<ByteString, ForwardSyncStoreEntry>> it = entries.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<ByteString, ForwardSyncStoreEntry> entry = it.next();
            if (kotlin.jvm.internal.Intrinsics.areEqual(entry.getValue().serviceId, serviceId)) {
                linkedHashMap.put(entry.getKey(), entry.getValue());
            }
        }
        for (Map.Entry<ByteString, ForwardSyncStoreEntry> entry : linkedHashMap.entrySet()) {
            ByteString identifier = entry.getValue().payload.getLocation();
            // The kind is worked out before any deletion, so a failed mapping leaves this entry
            // untouched. After that, the entry is removed from the database, then from the cache,
            // and then reported with its identifier as a UUID string.
            CallToActionKind fromItemType = CallToActionKind.Companion.fromItemType(entry.getValue().model);
            ForwardSyncStore messageDatabase = this.database;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(identifier, "identifier");
            messageDatabase.deleteRecord(identifier);
            ((Map<ByteString, ForwardSyncStoreEntry>) this.cache.getValue()).remove(identifier);
            RequestFactory requestFactory = this.smartMessageService;
            String uuidString = UuidCodec.toUuidString(identifier);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(uuidString, "UuidUtils.getStringFromByteString(identifier)");
            requestFactory.sendRequest(fromItemType, uuidString, serviceId);
        }
    }

    @Override
    public final List<SyncPayload> getEntriesForModel(SyncItemType model, String serviceId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(model, "model");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(serviceId, "serviceId");
        Map<ByteString, ForwardSyncStoreEntry> entries = (Map<ByteString, ForwardSyncStoreEntry>) this.cache.getValue();
        Map<ByteString, ForwardSyncStoreEntry> linkedHashMap = new LinkedHashMap<>();
        for (Map.Entry<ByteString, ForwardSyncStoreEntry> entry : entries.entrySet()) {
            // model is matched by identity and serviceId by null-safe equals; only the cache is
            // searched, never the database.
            if (entry.getValue().model == model && kotlin.jvm.internal.Intrinsics.areEqual(entry.getValue().serviceId, serviceId)) {
                linkedHashMap.put(entry.getKey(), entry.getValue());
            }
        }
        // The result follows the cache map's iteration order, not insertion order, and no match
        // gives an empty list.
        Iterable<ForwardSyncStoreEntry> values = linkedHashMap.values();
        List<SyncPayload> arrayList = new ArrayList<>();
        for (ForwardSyncStoreEntry entry : values) {
            arrayList.add(entry.payload);
        }
        return arrayList;
    }

    @Override
    public final void deleteEntries(List<ForwardSyncStoreEntry> entries) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entries, "entries");
        // Uses the serviceId and model of each passed entry rather than of the cached copy, and
        // sends the request whether or not the identifier was cached. Nothing is rolled back: if a
        // call throws, entries handled earlier stay deleted and reported.
        Iterator<ForwardSyncStoreEntry> it = entries.iterator();
        while (it.hasNext()) {
            ForwardSyncStoreEntry forwardSyncStoreEntry = it.next();
            ByteString identifier = forwardSyncStoreEntry.payload.getLocation();
            String serviceId = forwardSyncStoreEntry.serviceId;
            CallToActionKind fromItemType = CallToActionKind.Companion.fromItemType(forwardSyncStoreEntry.model);
            ForwardSyncStore messageDatabase = this.database;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(identifier, "identifier");
            messageDatabase.deleteRecord(identifier);
            ((Map<ByteString, ForwardSyncStoreEntry>) this.cache.getValue()).remove(identifier);
            RequestFactory requestFactory = this.smartMessageService;
            String uuidString = UuidCodec.toUuidString(identifier);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(uuidString, "UuidUtils.getStringFromByteString(identifier)");
            requestFactory.sendRequest(fromItemType, uuidString, serviceId);
        }
    }

    @Override
    public final void insertEntries(List<ForwardSyncStoreEntry> entries) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entries, "entries");
        Iterator<ForwardSyncStoreEntry> it = entries.iterator();
        while (it.hasNext()) {
            ForwardSyncStoreEntry forwardSyncStoreEntry = it.next();
            ByteString identifier = forwardSyncStoreEntry.payload.getLocation();
            String serviceId = forwardSyncStoreEntry.serviceId;
            CallToActionKind fromItemType = CallToActionKind.Companion.fromItemType(forwardSyncStoreEntry.model);
            // The database insert happens before the cache put, so a failed insert leaves the
            // cache unchanged for that entry; an identifier already in the cache is overwritten.
            this.database.insertRecord(forwardSyncStoreEntry);
            Map<ByteString, ForwardSyncStoreEntry> cachedEntries = (Map<ByteString, ForwardSyncStoreEntry>) this.cache.getValue();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(identifier, "identifier");
            cachedEntries.put(identifier, forwardSyncStoreEntry);
            RequestFactory requestFactory = this.smartMessageService;
            SmartMessageStatus status = SmartMessageStatus.UNREAD;
            String uuidString = UuidCodec.toUuidString(identifier);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(uuidString, "UuidUtils.getStringFromByteString(identifier)");
            // Every inserted entry is announced as UNREAD together with its UUID string and
            // serviceId.
            requestFactory.createRequest(status, fromItemType, uuidString, serviceId);
        }
    }
}
