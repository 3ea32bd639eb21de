/*
 * Converts auth JSON in both directions. parseAuthRequest reads an incoming message into
 * AuthDetails. When the auth type is "auth" it also calls parseAuthAttributes, which builds the
 * nested buttons, text boxes, value pairs and multifactor settings. buildAuthMessage wraps a token
 * into an outgoing auth message. dispatchMessage chooses whether incoming JSON goes to the request
 * parser or to the receipt parser, then passes the result to the matching callback. Every
 * JSONException is rethrown unchecked, so a malformed message stops the call instead of yielding a
 * partial object.
 */
package app.auth2;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AuthProtocol extends ReceiptParser {
   private static final ProtocolVersion protocolVersion;

   static {
      // Fixed at "1.0" once, when the class loads.
      protocolVersion = new ProtocolVersion("1.0");
   }

   /**
    * The root names its own payload key. For example, {"name":"x","x":{"data":{...}}} is read from
    * root.x.data, so the name and that key must agree.
    */
   public static AuthDetails parseAuthRequest(String json) {
      try {
         JSONObject root = new JSONObject(json);
         String name = root.getString("name");
         JSONObject message = root.getJSONObject(name);
         JSONObject data = message.getJSONObject("data");
         AuthDetails details = new AuthDetails();
         // Fields land under different names: auth_type goes to nonce, auth_id to contextId,
         // auth_category to kid and subject_id to signature. Only auth_category is optional, and
         // it becomes an empty string when absent. A missing required key throws.
         details.nonce = data.getString("auth_type");
         details.contextId = data.getString("auth_id");
         details.kid = data.optString("auth_category");
         details.signature = data.getString("subject_id");
         details.timestamp = data.getLong("timestamp");
         // Only the "auth" type carries attributes; for any other type, certificate is left unset.
         if (details.nonce.equals("auth")) {
            details.certificate = parseAuthAttributes(data);
         }

         // The payload keeps the whole message object, data included, as text.
         details.payload = message.toString();
         return details;
      } catch (JSONException e) {
         throw new RuntimeException(e.toString());
      }
   }

   /**
    * Only buttons is required, and each button's flags too. text_boxes, value_pairs and
    * multifactor are read only when present, so their fields stay unset otherwise.
    */
   private static AuthAttributes parseAuthAttributes(JSONObject data) {
      try {
         JSONObject attributesJson = data.getJSONObject("auth_attributes");
         AuthAttributes attributes = new AuthAttributes();
         attributes.text = attributesJson.optString("text");
         attributes.title = attributesJson.optString("title");
         attributes.certificateAlias = attributesJson.optString("certificate_alias");
         // A missing buttons array, or a missing flags array on any button, throws. An empty array
         // yields a zero-length result.
         JSONArray buttonsJson = attributesJson.getJSONArray("buttons");
         int buttonCount = buttonsJson.length();
         ButtonData[] buttons = new ButtonData[buttonCount];

         for (int buttonIndex = 0; buttonIndex < buttonCount; buttonIndex++) {
            JSONObject buttonJson = buttonsJson.getJSONObject(buttonIndex);
            buttons[buttonIndex] = new ButtonData();
            buttons[buttonIndex].label = buttonJson.optString("label");
            buttons[buttonIndex].role = buttonJson.optString("role");
            JSONArray flagsJson = buttonJson.getJSONArray("flags");
            int flagCount = flagsJson.length();
            String[] flags = new String[flagCount];

            for (int flagIndex = 0; flagIndex < flagCount; flagIndex++) {
               flags[flagIndex] = flagsJson.getString(flagIndex);
            }

            buttons[buttonIndex].flags = flags;
         }

         attributes.buttons = buttons;
         JSONArray textBoxesJson = attributesJson.optJSONArray("text_boxes");
         if (textBoxesJson != null) {
            int textBoxCount = textBoxesJson.length();
            VersionInfo[] textBoxes = new VersionInfo[textBoxCount];

            for (int boxIndex = 0; boxIndex < textBoxCount; boxIndex++) {
               JSONObject boxJson = textBoxesJson.getJSONObject(boxIndex);
               textBoxes[boxIndex] = new VersionInfo();
               textBoxes[boxIndex].label = boxJson.optString("label");
               textBoxes[boxIndex].text = boxJson.optString("text");
               // An absent max_size means no upper bound (Integer.MAX_VALUE). An absent min_size
               // or constraints defaults to 0.
               textBoxes[boxIndex].maxSize = boxJson.optInt("max_size", Integer.MAX_VALUE);
               textBoxes[boxIndex].minSize = boxJson.optInt("min_size");
               textBoxes[boxIndex].constraints = boxJson.optInt("constraints");
            }

            attributes.textBoxes = textBoxes;
         }

         JSONArray valuePairsJson = attributesJson.optJSONArray("value_pairs");
         if (valuePairsJson != null) {
            int pairCount = valuePairsJson.length();
            KeyValuePair2[] valuePairs = new KeyValuePair2[pairCount];

            for (int pairIndex = 0; pairIndex < pairCount; pairIndex++) {
               JSONObject pairJson = valuePairsJson.getJSONObject(pairIndex);
               valuePairs[pairIndex] = new KeyValuePair2();
               valuePairs[pairIndex].name = pairJson.optString("name");
               valuePairs[pairIndex].value = pairJson.optString("value");
            }

            attributes.valuePairs = valuePairs;
         }

         // Each multifactor sub-object fills only its own part of Config. An absent sub-object
         // leaves that part null rather than filled with defaults.
         JSONObject multifactorJson = attributesJson.optJSONObject("multifactor");
         if (multifactorJson != null) {
            Config config = new Config();
            JSONObject fingerprintJson = multifactorJson.optJSONObject("android_fingerprint");
            if (fingerprintJson != null) {
               Config.Flag flag = new Config.Flag();
               flag.value = fingerprintJson.optBoolean("try_suppress_transakt_popup");
               config.flag = flag;
            }

            JSONObject appMultifactorJson = multifactorJson.optJSONObject("app_multifactor");
            if (appMultifactorJson != null) {
               Config.Label label = new Config.Label();
               label.text = appMultifactorJson.optString("challenge");
               config.label = label;
            }

            JSONObject appPinJson = multifactorJson.optJSONObject("app_pin");
            if (appPinJson != null) {
               Config.Options2 options = new Config.Options2();
               // Values map by code, not by matching names: allow_app_pin_enrolment goes to
               // visible, pin_sdk_locked to cached, max_length to maxCount and min_length to
               // timeoutMs. Absent booleans are false and absent ints are 0.
               options.enabled = appPinJson.optBoolean("try_suppress_transakt_popup");
               options.visible = appPinJson.optBoolean("allow_app_pin_enrolment");
               options.cached = appPinJson.optBoolean("pin_sdk_locked");
               options.maxCount = appPinJson.optInt("max_length");
               options.timeoutMs = appPinJson.optInt("min_length");
               config.options = options;
            }

            attributes.multifactor = config;
         }

         return attributes;
      } catch (JSONException e) {
         throw new RuntimeException(e.toString());
      }
   }

   /**
    * Sends holder.token as auth_id in an "auth" message tagged with the given version. The result
    * is a Vector of code 16384 followed by the message text.
    */
   public static Vector buildAuthMessage(ProtocolVersion version, TokenHolder holder) {
      try {
         JSONObject data = new JSONObject();
         data.put("auth_id", holder.token);
         JSONObject message = JsonMessages.buildMessage("auth", version.toString(), "auth", data);
         Vector result = new Vector<>();
         result.addElement(16384);
         result.addElement(message.toString());
         return result;
      } catch (JSONException e) {
         throw new RuntimeException(e.toString());
      }
   }

   /**
    * When JsonMessages.isReceiptSuccessful returns true, the JSON is parsed as an auth request and
    * sent to onAuthRequest. Otherwise it is parsed as a receipt for onAuthReceipt. Only one
    * callback fires per call.
    */
   static void dispatchMessage(SyncCallbacks callbacks, String json) {
      try {
         if (JsonMessages.isReceiptSuccessful(json)) {
            callbacks.onAuthRequest(parseAuthRequest(json));
            return;
         }
         callbacks.onAuthReceipt(ReceiptParser.parseAuthReceipt(json));
      } catch (JSONException e) {
         throw new RuntimeException(e.toString());
      }
   }
}
