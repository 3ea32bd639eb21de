package app.auth2;

/**
 * The SDK's stores that keep data per service: the service records and the forward-synced
 * payloads. Unregistering a service removes it from each.
 */
public final class ServiceProvider {
    private final ServiceStore services;
    private final SyncEntryStore payloads;

    ServiceProvider(ServiceStore services, SyncEntryStore payloads) {
        this.services = services;
        this.payloads = payloads;
    }

    ServiceStore services() {
        return services;
    }

    SyncEntryStore payloads() {
        return payloads;
    }

    void removeService(String serviceId) {
        services.remove(serviceId);
        payloads.deleteByServiceId(serviceId);
    }
}
