package app.auth2;

import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the SDK's text data message, the same "tdata" message the server sends (JSON mode).
 */
public final class TextMessages extends ReceiptParser {
    /**
     * Returns a two-element Vector: 16384, then the "tdata" message carrying the payload.
     */
    public static Vector buildTextRequest(ProtocolVersion version, DataUpdate update) {
        try {
            JSONObject data = new JSONObject();
            data.put("payload", update.payload);
            JSONObject message = JsonMessages.buildMessage("tdata", version.toString(), "tdata", data);
            Vector vector = new Vector();
            vector.addElement(16384);
            vector.addElement(message.toString());
            return vector;
        } catch (JSONException e) {
            throw new RuntimeException(e.toString());
        }
    }
}
