package app.auth2;

import java.util.Vector;

import org.json.JSONObject;

/**
 * Builds the request for the service's configuration (JSON mode).
 */
public final class ConfigMessages extends ReceiptParser {
    /**
     * Returns a two-element Vector: 16384, then the "config" message. The request carries no
     * fields, so its body is empty.
     */
    public static Vector buildConfigRequest(ProtocolVersion version, ConfigRequest config) {
        JSONObject message = JsonMessages.buildMessage("config", version.toString(), "config", new JSONObject());
        Vector vector = new Vector();
        vector.addElement(16384);
        vector.addElement(message.toString());
        return vector;
    }
}
