/*
 * Encodes client credentials as an auth_event JSON message at version 1. It returns a two-element
 * Vector: the numeric code 13568 first, then the message text.
 */
package app.auth2;

import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public final class AuthEventEncoder extends JsonDataParser {
   public static Vector encodeAuthEvent(ClientCredentials credentials) {
      try {
         JSONObject data = new JSONObject();
         // Keys differ from field names: clientId is sent as service_id, clientSecret as auth_id,
         // and accessToken as event.
         data.put("service_id", credentials.clientId);
         data.put("auth_id", credentials.clientSecret);
         data.put("event", credentials.accessToken);
         JSONObject message = JsonMessages.buildMessage("auth_event", "1", "data", data);
         Vector result = new Vector<>();
         result.addElement(13568);
         result.addElement(message.toString());
         return result;
      } catch (JSONException e) {
         // A JSON failure becomes an unchecked exception that carries only the original
         // exception's text.
         throw new RuntimeException(e.toString());
      }
   }
}
