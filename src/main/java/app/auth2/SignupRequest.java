/*
 * Builds and handles signup messages as JSON. buildSignupRequest wraps the signup code and an
 * optional credential in a JsonMessages "signup" message. It returns a Vector of the Integer 16384
 * followed by the message text. handleSignupResponse parses a reply and notifies the listener. A
 * JSONException in either method becomes a RuntimeException.
 */
package app.auth2;

import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public final class SignupRequest extends ReceiptParser {
    private static final ProtocolVersion protocolVersion = new ProtocolVersion("1.5");

    static void handleSignupResponse(RelayListener relayListener, String response) {
        try {
            JSONObject json = new JSONObject(response);
            // The "name" string is itself used as a key. For example {"name":"a","a":{}} calls
            // onResponse, while a missing key makes org.json throw JSONException.
            if (json.getJSONObject(json.getString("name")) != null) {
                relayListener.onResponse();
            }
        } catch (JSONException e) {
            throw new RuntimeException(e.toString());
        }
    }

    public static Vector buildSignupRequest(ProtocolVersion version, SignupData signupData) throws ParseFailure {
        try {
            JSONObject json = new JSONObject();
            json.put("signup_code", signupData.signupCode);
            // A credential may only be sent from protocol version 1.5 on.
            if (StringUtil.isEmpty(signupData.credential) || version.isAtLeast(protocolVersion)) {
                if (!StringUtil.isEmpty(signupData.credential)) {
                    json.put("credential", signupData.credential);
                }
                JSONObject message = JsonMessages.buildMessage("signup", version.toString(), "signup", json);
                Vector vector = new Vector();
                // Receivers depend on this element order: the autoboxed Integer first, then the
                // message string.
                vector.addElement(16384);
                vector.addElement(message.toString());
                return vector;
            }
            // Reached only when a non-empty credential comes with a version below 1.5.
            throw new ParseFailure();
        } catch (JSONException e) {
            throw new RuntimeException(e.toString());
        }
    }
}
