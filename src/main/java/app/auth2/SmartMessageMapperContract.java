package app.auth2;

import java.util.List;

interface SmartMessageMapperContract {
    /**
     * The user notifications the payloads hold, for the service.
     */
    List<?> toMessages(List<SyncPayload> payloads, String serviceId);
}
