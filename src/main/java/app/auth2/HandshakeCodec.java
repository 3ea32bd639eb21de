/*
 * Converts between application data and the JSON messages of a handshake exchange. One method
 * turns an AppInfo into a request vector; the other reads a registration receipt string into an
 * AuthParams and hands it to a SyncCallbacks. Both turn any JSONException into a RuntimeException
 * carrying the exception's text.
 */
package app.auth2;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HandshakeCodec extends ReceiptParser {

    private static final ProtocolVersion VERSION_1_0 = new ProtocolVersion("1.0");
    public static final ProtocolVersion VERSION_1_15 = new ProtocolVersion("1.15");
    public static final ProtocolVersion VERSION_1_15_COMPAT = new ProtocolVersion("1.15");

    /**
     * The version is read from every receipt, but the other fields are filled only when
     * JsonMessages reports success; otherwise the callback still runs with an AuthParams holding
     * just the version. The payload sits under the key named by the top-level "name" field, so
     * {"name":"reg","reg":{...}} reads the inner object. registration_state and auth_waiting must
     * be present, while config_hashes, otp and cert_pins are each optional.
     */
    static void handleRegistrationResponse(SyncCallbacks syncCallbacks, String receipt) {
        try {
            AuthParams authParams = new AuthParams();
            authParams.version = JsonMessages.parseVersion(receipt);
            if (JsonMessages.isReceiptSuccessful(receipt)) {
                JSONObject messageObject = new JSONObject(receipt);
                messageObject = messageObject.getJSONObject(messageObject.getString("name"));
                authParams.id = messageObject.getString("registration_state");
                authParams.enabled = messageObject.getBoolean("auth_waiting");
                if (messageObject.has("config_hashes")) {
                    JSONObject properties = messageObject.getJSONObject("config_hashes");
                    if (properties.has("otp")) {
                        authParams.name = properties.getString("otp");
                    }
                    if (properties.has("cert_pins")) {
                        authParams.data = properties.getString("cert_pins");
                    }
                }
            }
            syncCallbacks.onAuthParams(authParams);
        } catch (JSONException ex) {
            throw new RuntimeException(ex.toString());
        }
    }

    public static Vector buildHandshakeRequest(ProtocolVersion protocolVersion, AppInfo appInfo) {
        Vector vector = new Vector();
        try {
            JSONObject properties = new JSONObject();
            properties.put("app_version", appInfo.appVersion);
            properties.put("app_type", appInfo.appType);
            properties.put("app_language", appInfo.appLanguage);
            properties.put("device_make", appInfo.deviceMake);
            properties.put("device_model", appInfo.deviceModel);
            properties.put("os_type", appInfo.osType);
            properties.put("os_version", appInfo.osVersion);
            properties.put("os_privilege", appInfo.osPrivilege);
            // The array is ordered fingerprint, multifactor, pin. app_pin is always appended, so
            // the array is never empty and the multifactor key is always written. With the
            // fingerprint flag on and multifactor "sms", the array becomes [android_fingerprint,
            // app_multifactor, app_pin].
            JSONArray auth = new JSONArray();
            if (appInfo.androidFingerprint) {
                auth.put("android_fingerprint");
            }
            if (appInfo.multifactor != null && !appInfo.multifactor.isEmpty()) {
                properties.put("app_multifactor", appInfo.multifactor);
                auth.put("app_multifactor");
            }
            auth.put("app_pin");
            if (auth.length() != 0) {
                properties.put("multifactor", auth);
            }
            properties.put("supported_feature_version", appInfo.supportedFeatureVersion);
            properties.put("secure_data_key", appInfo.secureDataKey);
            properties.put("device_unix_time", appInfo.deviceUnixTime);
            // The vector carries two elements in this order: the Integer 16384, then the whole
            // message rendered as a JSON string.
            vector.addElement(16384);
            vector.addElement(JsonMessages.buildMessage("handshake", protocolVersion.toString(), "handshake", properties).toString());
            return vector;
        } catch (JSONException ex) {
            throw new RuntimeException(ex.toString());
        }
    }
}
