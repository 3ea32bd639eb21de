package app.auth2;

import app.auth.message.SmartMessageStatus;

/**
 * The smart message service over the message status store: a message whose entry went away loses
 * its status, a status the user set is recorded, and a lookup gives the recorded status.
 */
final class SmartMessageService implements RequestFactory {
    private final TokenRequester statusStore;

    SmartMessageService(TokenRequester statusStore) {
        this.statusStore = statusStore;
    }

    @Override
    public void sendRequest(CallToActionKind kind, String referenceId, String serviceId) {
        statusStore.register(kind, referenceId, serviceId);
    }

    @Override
    public SmartMessageStatus createRequest(SmartMessageStatus status, CallToActionKind kind, String id, String serviceId) {
        statusStore.handleResponse(status, kind, id, serviceId);
        return status;
    }

    @Override
    public SmartMessageStatus createAsyncRequest(CallToActionKind kind, String id, String serviceId) {
        return statusStore.createRequest(kind, id, serviceId);
    }
}
