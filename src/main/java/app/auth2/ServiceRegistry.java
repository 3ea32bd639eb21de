/*
 * Keeps a configuration map keyed by name and turns each key into a ServiceHandle on demand,
 * alongside a name-to-PolicyEntry map filled through putEntry and read through getEntries.
 * getRecords builds new handle objects on every call, one per configuration key, in the key set's
 * iteration order. The "geolocation" key gets a GeoLocationHandler backed by a LocationManager2
 * made from the stored context and looper, and every other key gets a DeferredDelivery holding
 * just its name. The services HashMap is handed out directly rather than copied, and no locking
 * guards it.
 */
package app.auth2;

import android.content.Context;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class ServiceRegistry implements RecordRegistry {

    private static int guardA = 0;
    private static int guardB = 1;
    private final Context context;
    private final app.auth.listener.Dispatcher listener;
    private final Looper looper;
    private final Map<String, Map<String, String>> config;
    /**
     * Starts empty. Putting an entry under a name already present replaces the earlier entry.
     */
    private final Map<String, SyncConfig2.PolicyEntry> services = new HashMap<>();

    ServiceRegistry(Map<String, Map<String, String>> config, Context context, Looper looper, app.auth.listener.Dispatcher listener) {
        this.config = config;
        this.context = context;
        this.looper = looper;
        this.listener = listener;
    }

    @Override
    public final Map<String, SyncConfig2.PolicyEntry> getEntries() {
        int i = guardA + 79;
        int i1 = i % 128;
        guardB = i1;
        if (i % 2 != 0) {
            Map<String, SyncConfig2.PolicyEntry> collection = this.services;
            i1 += 123;
            guardA = i1 % 128;
            int i2 = i1 % 2;
            return collection;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public final Collection<ServiceHandle> getRecords() {
        Collection<ServiceHandle> arrayList = new ArrayList<>();
        for (String str : this.config.keySet()) {
            int hashCode = str.hashCode();
            int i = -1;
            // The hash comparison only narrows the candidates and the equals call decides, so any
            // other key, even one with the same hash, leaves i at -1.
            if (hashCode == 66670086 && str.equals("geolocation")) {
                int i4 = (guardB + 23) % 128;
                guardA = i4;
                int i5 = i4 % 2;
                i = 0;
            }
            // Only the "geolocation" key gets a handler built from its own configuration
            int i1;
            if (i != 0) {
                arrayList.add(new DeferredDelivery(str));
                i1 = guardA + 73;
                guardB = i1 % 128;
            } else {
                arrayList.add(new GeoLocationHandler(new LocationManager2(this.context, this.looper), this.config.get(str), this.listener));
                i1 = guardB + 117;
                guardA = i1 % 128;
            }
            int i2 = i1 % 2;
        }
        return arrayList;
    }

    @Override
    public final void putEntry(String str, SyncConfig2.PolicyEntry entry) {
        int i = (guardA + 47) % 128;
        guardB = i;
        int i2 = i % 2;
        this.services.put(str, entry);
        int i3 = (guardA + 29) % 128;
        guardB = i3;
        if (i3 % 2 != 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }
}
