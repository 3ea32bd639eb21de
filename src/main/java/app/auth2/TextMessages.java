package app.auth2;

import java.util.Vector;

import org.json.JSONObject;

/**
 * The request for a service's transaction data: a "tdata" message with an empty body.
 */
final class TextMessages
{
    private TextMessages()
    {
    }

    /**
     * Returns two elements in this order: the Integer 16384, then the JSON message text.
     */
    static Vector buildTextRequest(ProtocolVersion protocolVersion, DataUpdate update)
    {
        JSONObject json = JsonMessages.buildMessage("tdata", protocolVersion.toString(), "tdata", new JSONObject());
        Vector message = new Vector();
        message.addElement(BaseServerConnection.JSON_MESSAGE);
        message.addElement(json.toString());
        return message;
    }
}
