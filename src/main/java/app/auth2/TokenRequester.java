package app.auth2;

import app.auth.message.SmartMessageStatus;

/**
 * Keeps the status of the smart messages (calls to action, user notifications) of each service.
 */
interface TokenRequester {
    /**
     * Records a message the app received, as unread.
     */
    void register(CallToActionKind messageType, String smartMessageId, String serviceId);

    void handleResponse(SmartMessageStatus status, CallToActionKind messageType, String smartMessageId, String serviceId);

    /**
     * The recorded status of the message; null when it was never recorded.
     */
    SmartMessageStatus createRequest(CallToActionKind messageType, String smartMessageId, String serviceId);
}
