package app.auth2;

import java.util.Vector;

import org.json.JSONObject;

/**
 * The request for a service's configuration: a "config" message with an empty body.
 */
final class ConfigMessages
{
    private ConfigMessages()
    {
    }

    /**
     * Returns two elements in this order: the Integer 16384, then the JSON message text.
     */
    static Vector buildConfigRequest(ProtocolVersion protocolVersion, ConfigRequest request)
    {
        JSONObject json = JsonMessages.buildMessage("config", protocolVersion.toString(), "config", new JSONObject());
        Vector message = new Vector();
        message.addElement(BaseServerConnection.JSON_MESSAGE);
        message.addElement(json.toString());
        return message;
    }
}
