/*
 * Turns a JSON auth response into ClientCredentials for the callback: service_id and auth_id are
 * required, and encrypted_payload is optional, becoming an empty string when absent. If parseData
 * returns null, the callback is never called.
 */
package app.auth2;

import org.json.JSONException;
import org.json.JSONObject;

public final class ServiceJsonParser extends JsonDataParser {

    static void parseAuthResponse(ServiceCallback callback, String json) {
        try {
            JSONObject obj = JsonDataParser.parseData(json);
            if (obj != null) {
                ClientCredentials cr = new ClientCredentials();
                cr.clientId     = obj.getString("service_id");
                cr.clientSecret = obj.getString("auth_id");
                cr.refreshToken = obj.optString("encrypted_payload");
                callback.onCredentials(cr);
            }
        } catch (JSONException e) {
            throw new RuntimeException(e.toString());
        }
    }
}
