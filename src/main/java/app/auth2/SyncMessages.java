package app.auth2;

import java.util.Vector;

import org.json.JSONObject;

/**
 * The request to sync a service's user notifications: a "notification_sync" message that carries
 * the status of the sync so far.
 */
final class SyncMessages
{
    private SyncMessages()
    {
    }

    /**
     * Returns two elements in this order: the Integer 16384, then the JSON message text.
     */
    static Vector buildSyncRequest(ProtocolVersion protocolVersion, SyncListener listener, AnswerType answer)
    {
        JSONObject json = JsonMessages.buildResponse("notification_sync", protocolVersion.toString(), "notification_sync", new JSONObject(), answer);
        Vector message = new Vector();
        message.addElement(BaseServerConnection.JSON_MESSAGE);
        message.addElement(json.toString());
        return message;
    }
}
