package app.auth2;

import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public final class PushMessageEncoder extends JsonDataParser {

    /**
     * The vector always holds two elements, in order: the number 13568, then the text built by
     * JsonMessages.buildMessage. A JSONException is rethrown unchecked, carrying only its text.
     */
    public static Vector toVector(PushRequest request) {
        try {
            JSONObject keyValuePairs = new JSONObject();
            keyValuePairs.put("push_type", request.pushType);
            keyValuePairs.put("push", request.push);
            keyValuePairs.put("app_id", request.appId);
            Vector v = new Vector();
            v.addElement(13568);
            v.addElement(JsonMessages.buildMessage("push_details", "1", "data", keyValuePairs).toString());
            return v;
        } catch (JSONException e) {
            throw new RuntimeException(e.toString());
        }
    }
}
