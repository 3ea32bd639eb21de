/*
 * Builds and reads JSON protocol messages with org.json. buildMessage makes an envelope holding
 * the name, the protocol_version and one payload under a key the caller chooses. buildResponse
 * builds the same envelope and then adds a status object derived from an AnswerType. The parse
 * methods each read one field back from raw JSON text. Every JSONException is rethrown as an
 * unchecked RuntimeException that carries only the exception's text.
 */
package app.auth2;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonMessages {

    public static JSONObject buildMessage(String name, String version,String payloadName, JSONObject payload) {
        try {
            JSONObject message = new JSONObject();
            message.put("name", name);
            message.put("protocol_version", version);
            // The payload goes in last, so a payloadName of "name" or "protocol_version" replaces
            // the value written just above.
            message.put(payloadName, payload);
            return message;
        } catch(JSONException e) {
            throw new RuntimeException(e.toString());
        }
    }

    public static JSONObject buildResponse(String name, String version,String payloadName, JSONObject payload, AnswerType answer) {
        try {
            JSONObject answerData = new JSONObject();
            answerData.put("code", answer.code);
            // Only code 0 counts as success. Any other code, negative ones included, gives failure
            // plus the message; for example, code 3 yields code 3, result "failure" and the
            // answer's message.
            if (answer.code == 0) {
                answerData.put("result", "success");
            } else {
                answerData.put("result", "failure");
                answerData.put("message", answer.message);
            }

            JSONObject jsonMessage = buildMessage(name, version,payloadName, payload);
            // Status is added after the envelope is built, so a payloadName of "status" is
            // overwritten here.
            jsonMessage.put("status", answerData);
            return jsonMessage;
        } catch (JSONException e) {
            throw new RuntimeException(e.toString());
        }
    }

    public static String parseName(String jsonText) {
        try {
            return new JSONObject(jsonText).getString("name");
        } catch(JSONException e) {
            throw new RuntimeException(e.toString());
        }
    }

    public static ProtocolVersion parseVersion(String json) {
        try {
            JSONObject jsonMessage = new JSONObject(json);
            return new ProtocolVersion(jsonMessage.getString("protocol_version"));
        } catch(JSONException e) {
            throw new RuntimeException(e.toString());
        }
    }

    public static boolean isReceiptSuccessful(String json) {
        try {
            JSONObject jsonMessage = new JSONObject(json);
            // The comparison is exact and case-sensitive, so "SUCCESS" gives false; a missing
            // receipt or result field throws instead of returning false.
            return jsonMessage.getJSONObject("receipt").getString("result").equals("success");
        } catch (JSONException e) {
            throw new RuntimeException(e.toString());
        }
    }
}
