/*
 * Builds and handles the context_answer JSON message. buildContextAnswer puts a context_id and,
 * when the status code is zero, one or two signed result sets into a response from JsonMessages.
 * It returns that response as a string in a Vector, after the number 16384. handleAnswer reads the
 * server's reply and calls either the accepted or the rejected callback. Each signed set is three
 * Base64 parts (header, payload and signature) joined by dots, and the signature comes from
 * config.extras.sign2 over the first two parts.
 */
package app.auth2;

import java.util.Map;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public final class ContextAnswerRequest extends ReceiptParser {
   private static final ProtocolVersion version14 = new ProtocolVersion("1.4");
   private static final ProtocolVersion version16 = new ProtocolVersion("1.6");

   public static Vector buildContextAnswer(ProtocolVersion version, SyncConfig2 config, AnswerType status) throws ParseFailure {
      // Versions below 1.4 are refused before the try block, so the ParseFailure reaches the
      // caller unwrapped.
      if(!version.isAtLeast(version14)) {
         throw new ParseFailure();
      }

      try {
         JSONObject answer = new JSONObject();
         answer.put("context_id", config.clientId);
         if(status.code == 0) {
            // From 1.6 the provider and rule results are signed separately, and putOpt leaves out
            // either one whose map yields no results.
            if(version.isAtLeast(version16)) {
               answer.putOpt("signed_data_handset", buildSignedData(config, config.providers));
               answer.putOpt("signed_data_sg", buildSignedData(config, config.rules));
            } else {
               answer.put("signed_data", buildSignedData(config, config.providers));
            }
         }

         JSONObject message = JsonMessages.buildResponse("context_answer", version.toString(), "context_answer", answer, status);
         Vector vector = new Vector<>();
         vector.addElement(16384);
         vector.addElement(message.toString());
         return vector;
      } catch (Exception e) {
         throw new RuntimeException(e);
      }
   }

   static void handleAnswer(SyncCallbacks callbacks, String response) {
      try {
         if(JsonMessages.isReceiptSuccessful(response)) {
            JSONObject object = new JSONObject(response);
            // The reply's own name field gives the key of the nested object that holds context_id.
            JSONObject contextData = object.getJSONObject(object.getString("name"));
            new AuthToken().value = contextData.getString("context_id");
            callbacks.onAccepted();
            return;
         }

         ReceiptParser.parseContextReceipt(response);
         callbacks.onRejected();
      } catch (JSONException e) {
         throw new RuntimeException(e.toString());
      }
   }

   private static String buildSignedData(SyncConfig2 config, Map<String, SyncConfig2.PolicyEntry> entries) throws JSONException {
      JSONObject results = new JSONObject();
      if(entries != null) {
         for(String key : entries.keySet()) {
            SyncConfig2.PolicyEntry entry = entries.get(key);
            JSONObject result = new JSONObject();
            // An empty params map leaves result out, so that entry carries only its status.
            if(!entry.params.isEmpty()) {
               result.put("result", new JSONObject(entry.params));
            }

            JSONObject statusObject = new JSONObject();
            statusObject.put("code", entry.source.code);
            statusObject.putOpt("message", entry.source.message);
            result.put("status", statusObject);
            results.put(key, result);
         }
      }

      // Returning null for a null or empty map lets the callers' putOpt omit the field entirely.
      if(results.length() == 0) {
         return null;
      }

      JSONObject header = new JSONObject(config.version);
      header.put("kid", config.clientSecret);
      // Any '.' is removed from the Base64 text so it cannot be confused with the dots that join
      // the three parts.
      String encodedHeader = HexUtils.replaceAll(Base64Encoder.encode(header.toString().getBytes()), ".", "");
      JSONObject payload = new JSONObject();
      payload.put("context_id", config.clientId);
      payload.put("subject_id", config.clientSecret);
      payload.put("tsg_timestamp", config.createdAt);
      payload.put("sdk_timestamp", config.expiresAt);
      payload.put("results", results);
      String encodedPayload = HexUtils.replaceAll(Base64Encoder.encode(payload.toString().getBytes()), ".", "");

      try {
         String encodedSignature = HexUtils.replaceAll(Base64Encoder.encode(config.extras.sign2((encodedHeader + "." + encodedPayload).getBytes())), ".", "");
         return encodedHeader + "." + encodedPayload + "." + encodedSignature;
      } catch (Exception e) {
         throw new RuntimeException(e);
      }
   }
}
