package app.auth2;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The stored records of the services known to the SDK, one preference per service id holding the
 * service's name. It also gives each service's session to the auth requests that come for it.
 */
final class ServiceStore implements SessionStore {
    private final SharedPreferences preferences;

    ServiceStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * The record stored for the service; null when none is stored.
     */
    ServiceRecord load(String serviceId) throws ServiceLoadException {
        try {
            if (!preferences.contains(serviceId)) {
                return null;
            }
            ServiceRecord record = new ServiceRecord();
            record.serviceId = serviceId;
            record.name = preferences.getString(serviceId, "");
            return record;
        } catch (ClassCastException e) {
            throw new ServiceLoadException("Unreadable record of " + serviceId, e);
        }
    }

    void save(ServiceRecord record) {
        preferences.edit().putString(record.serviceId, record.name == null ? "" : record.name).apply();
    }

    void remove(String serviceId) {
        preferences.edit().remove(serviceId).apply();
    }

    Collection<String> serviceIds() {
        return new ArrayList<>(preferences.getAll().keySet());
    }

    /**
     * A stored service's session never ends by itself; an unknown service gets a record holding only
     * its id.
     */
    @Override
    public StoredSession getSession(String serviceId) {
        ServiceRecord record;
        try {
            record = load(serviceId);
        } catch (ServiceLoadException e) {
            record = null;
        }
        if (record == null) {
            record = new ServiceRecord();
            record.serviceId = serviceId;
        }
        return new StoredSession(record, 0);
    }
}
