package app.auth2;

/**
 * Takes an offline auth blob the server sent for a service.
 */
public interface OfflineAuthListener {

    void handleOfflineAuth(byte[] offlineAuthBytes, String serviceId) throws ProtocolException;
}
