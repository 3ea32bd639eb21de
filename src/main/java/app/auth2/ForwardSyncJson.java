/*
 * Wraps a forward-sync protobuf string as the body of a JSON envelope named "forward_sync" for the
 * given protocol version. It returns a two-element Vector holding the integer 16384 and then the
 * JSON text. JSON failures are rethrown as DecodeException.
 */
package app.auth2;

import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public final class ForwardSyncJson extends ReceiptParser {
   public static Vector buildForwardSyncMessage(ProtocolVersion version, ForwardSyncDto dto) {
      try {
         JSONObject body = new JSONObject();
         body.put("protobuf", dto.protobuf);
         JSONObject message = JsonMessages.buildMessage("forward_sync", version.toString(), "forward_sync", body);
         Vector vector = new Vector();
         vector.addElement(Integer.valueOf(16384));
         vector.addElement(message.toString());
         return vector;
      } catch (JSONException e) {
         throw new DecodeException(e.toString());
      }
   }
}
