/*
 * Builds outgoing OTP requests and parses OTP configuration replies. buildOtpMessage puts the
 * device time into a JSON envelope named "otp" and returns the integer 16384 followed by the JSON
 * text. parseOtp reads a reply, fills a MessageHeader from its fields and hands the header to the
 * callbacks. In both methods, JSON errors are rethrown as RuntimeException.
 */
package app.auth2;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public final class OtpMessages extends ReceiptParser {
   private static final ProtocolVersion VERSION = new ProtocolVersion("1.0");

   public static Vector buildOtpMessage(ProtocolVersion version, AppInfo request) {
      try {
         JSONObject body = new JSONObject();
         body.put("device_unix_time", request.deviceUnixTime);
         JSONObject message = JsonMessages.buildMessage("otp", version.toString(), "otp", body);
         Vector vector = new Vector();
         vector.addElement(Integer.valueOf(16384));
         vector.addElement(message.toString());
         return vector;
      } catch (JSONException e) {
         throw new RuntimeException(e.toString());
      }
   }

   static void parseOtp(SyncCallbacks callbacks, String json) {
      try {
         JSONObject root = new JSONObject(json);
         // The top-level "name" string is the key of the nested object that holds the fields, so a
         // reply lacking either one fails here.
         JSONObject details = root.getJSONObject(root.getString("name"));
         MessageHeader header = new MessageHeader();
         header.payload = HexUtils.fromHex(details.getString("seed"));
         header.signature = ByteArrays.longToBytes(0L);
         header.compressed = details.getBoolean("pin_enabled");
         // Scaled by 1000, so a pin_timeout of 30 is stored as 30000; ttl below is scaled the same
         // way.
         header.timestamp = details.getLong("pin_timeout") * 1000L;
         header.label = details.getString("display_name");
         // Narrowed to a byte, so values above 127 wrap; for example, 200 becomes -56.
         header.flags = (byte)details.getInt("length");
         header.sequence = details.getInt("constraints");
         header.expiry = details.getLong("ttl") * 1000L;
         header.retryCount = details.getInt("otp_type");
         int timeStep;
         // time_step is optional, and an absent field is stored as 0.
         if(details.has("time_step")) {
            timeStep = details.getInt("time_step");
         } else {
            timeStep = 0;
         }

         header.maxRetries = timeStep;
         // Stamped with the current time in epoch milliseconds at the moment of parsing, not with
         // any value from the reply.
         header.deadline = Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis();
         callbacks.addOtp(header);
      } catch (JSONException e) {
         throw new RuntimeException(e.toString());
      }
   }
}
