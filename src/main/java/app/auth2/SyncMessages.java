package app.auth2;

import java.util.Vector;

import org.json.JSONObject;

/**
 * Builds the SDK's status for a sync the server started (JSON mode).
 */
public final class SyncMessages extends ReceiptParser {
    /**
     * Returns a two-element Vector: 16384, then the "sync_status" message with the answer's code
     * (and its message on failure) under "status". The listener only hears of the sync, so the
     * body is empty.
     */
    public static Vector buildSyncRequest(ProtocolVersion version, SyncListener listener, AnswerType answer) {
        JSONObject message = JsonMessages.buildResponse("sync_status", version.toString(), "sync_status", new JSONObject(), answer);
        Vector vector = new Vector();
        vector.addElement(16384);
        vector.addElement(message.toString());
        return vector;
    }
}
