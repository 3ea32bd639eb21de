package app.auth2;

import java.util.Vector;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the relay messages that only tell of an event: a JSON message (type code 16384) whose
 * "name" is the event, with no body. Each is handed to the listener's method for it; other
 * messages are left to the caller (false).
 */
final class SecondaryDispatcher {
    private SecondaryDispatcher() {
    }

    static boolean dispatch(ProtocolListener listener, Vector message) {
        if (((Integer) message.elementAt(0)).intValue() != BaseServerConnection.JSON_MESSAGE || message.size() < 2) {
            return false;
        }
        String name;
        try {
            name = new JSONObject(String.valueOf(message.elementAt(1))).optString("name");
        } catch (JSONException e) {
            return false;
        }
        switch (name) {
            case "disconnect":
                listener.onDisconnect();
                return true;
            case "reset":
                listener.onReset();
                return true;
            case "flush":
                listener.onFlush();
                return true;
            case "auth_invalid":
                listener.onAuthInvalid();
                return true;
            case "create_csr_aborted":
                listener.onSignAborted();
                return true;
            case "check_certificate_aborted":
                listener.onChallengeAborted();
                return true;
            case "install_certificate_aborted":
                listener.onCsrAborted();
                return true;
            case "flush_aborted":
                listener.onFlushAborted();
                return true;
            default:
                return false;
        }
    }
}
