/*
 * Turns one relay message, a Vector holding a type code and JSON text, into a typed object and
 * passes it to the matching ProtocolListener callback. The top-level "name" selects both the case
 * and the key of the body object, and each case reads its fields from that body. Fields read with
 * optString, optInt or optLong fall back to a default when absent. Fields read with getString or
 * getJSONArray are required: a missing one throws JSONException, the catch returns false, and the
 * listener is not called for that message.
 */
package app.auth2;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the relay messages that carry a body: a JSON message (type code 16384) whose "name" picks
 * the message and whose body stands under that name. Each is handed to the listener's method for
 * it. Other messages, and names it does not know, are left to the next dispatcher (false).
 */
final class PrimaryDispatcher {
    /**
     * The private constructor keeps the class to its static methods.
     */
    private PrimaryDispatcher() {
    }

    static boolean dispatch(ProtocolListener listener, Vector message) {
        // Element 0 must be an Integer type code and element 1 the JSON text; String.valueOf lets
        // any object there be parsed by its string form.
        if (((Integer) message.elementAt(0)).intValue() != BaseServerConnection.JSON_MESSAGE || message.size() < 2) {
            return false;
        }
        try {
            JSONObject json = new JSONObject(String.valueOf(message.elementAt(1)));
            String name = json.optString("name");
            // The body is looked up under the value of name itself, so {"name": "login", "login":
            // {...}} reaches the login case. A missing or non-object body returns false before the
            // switch.
            JSONObject body = json.optJSONObject(name);
            if (body == null) {
                return false;
            }
            // optString never returns null, so switching on name cannot throw a
            // NullPointerException.
            switch (name) {
                case "login": {
                    LoginResponse response = new LoginResponse();
                    response.token = body.optString("token");
                    listener.onLoginResponse(response);
                    return true;
                }
                case "auth_failure": {
                    AuthFailure failure = new AuthFailure();
                    failure.reason = body.optString("reason");
                    listener.onAuthFailure(failure);
                    return true;
                }
                case "error": {
                    ErrorResponse error = new ErrorResponse();
                    error.code = body.optInt("code");
                    error.message = body.optString("message");
                    listener.onErrorResponse(error);
                    return true;
                }
                case "tdata": {
                    DataMessage data = new DataMessage();
                    data.payload = body.optString("payload");
                    listener.onDataMessage(data);
                    return true;
                }
                case "forward_sync":
                    // A missing protobuf field throws, and the message is left to the next
                    // dispatcher.
                    listener.onForwardSync(new ForwardSyncDto(body.getString("protobuf")));
                    return true;
                case "context":
                    // jwt_header and context_id are required; tsg_timestamp and ttl default to 0,
                    // and absent query objects become empty maps.
                    listener.onContextData(new ContextDto(body.getString("jwt_header"), body.getString("context_id"), body.optLong("tsg_timestamp"), body.optLong("ttl"), readQueries(body.optJSONObject("queries_handset")), readQueries(body.optJSONObject("queries_sg"))));
                    return true;
                case "trust_token": {
                    PermissionGrant grant = new PermissionGrant();
                    grant.scope = body.optString("scope");
                    grant.token = body.optString("token");
                    listener.onPermissionGrant(grant);
                    return true;
                }
                case "auth_response": {
                    AuthResponse response = new AuthResponse();
                    response.authId = body.optString("auth_id");
                    // name here is always "auth_response", the case that was matched.
                    response.name = name;
                    listener.onChallenge(response);
                    return true;
                }
                case "pin_update": {
                    PinUpdate update = new PinUpdate();
                    // version is required here, while the two hashes default to empty strings.
                    update.version = new ProtocolVersion(body.getString("version"));
                    update.otpHash = body.optString("otp_hash");
                    update.certPinsHash = body.optString("cert_pins_hash");
                    listener.onPinUpdate(update);
                    return true;
                }
                case "check_certificate": {
                    RequestInfo request = new RequestInfo();
                    request.id = body.getString("check_certificate_id");
                    // aliases must be a JSON array; readStrings copies it into keys, and data
                    // becomes the label.
                    request.keys = readStrings(body.getJSONArray("aliases"));
                    request.label = body.getString("data");
                    listener.update(request);
                    return true;
                }
                case "cert_pins": {
                    CertChain chain = new CertChain();
                    JSONArray pins = body.optJSONArray("pins");
                    // Both lists are optional, and a missing one leaves that list empty. An entry
                    // lacking host or hash throws and drops the whole message, because the
                    // listener is only called after every entry is read.
                    for (int i = 0; pins != null && i < pins.length(); i++) {
                        CertChain.Pin pin = new CertChain.Pin();
                        pin.host = pins.getJSONObject(i).getString("host");
                        pin.hash = pins.getJSONObject(i).getString("hash");
                        chain.pins.add(pin);
                    }
                    JSONArray hosts = body.optJSONArray("hosts");
                    for (int i = 0; hosts != null && i < hosts.length(); i++) {
                        chain.hosts.add(hosts.getString(i));
                    }
                    listener.onCertChain(chain);
                    return true;
                }
                case "install_certificate": {
                    CsrResponse response = new CsrResponse();
                    response.requestId = body.getString("install_certificate_id");
                    response.alias = body.getString("alias");
                    response.certificate = body.getString("certificate");
                    listener.onCsrResponse(response);
                    return true;
                }
                case "session": {
                    SessionData data = new SessionData();
                    // The session body's auth_id is taken as the request id and is empty when
                    // absent.
                    data.requestId = body.optString("auth_id");
                    listener.onSessionData(data);
                    return true;
                }
                case "token_refresh": {
                    TokenRefresh refresh = new TokenRefresh();
                    refresh.key = body.getString("key");
                    refresh.value = body.getString("value");
                    listener.onTokenRefresh(refresh);
                    return true;
                }
                case "notification": {
                    ScopeGrant grant = new ScopeGrant();
                    grant.key = body.optString("key");
                    grant.value = body.optString("value");
                    listener.onScopeGrant(grant);
                    return true;
                }
                case "service_seed": {
                    ServiceSeed seed = new ServiceSeed();
                    seed.seed = body.getString("seed");
                    listener.onServiceSeed(seed);
                    return true;
                }
                case "create_csr": {
                    SignRequest request = new SignRequest();
                    request.requestId = body.getString("create_csr_id");
                    request.alias = body.getString("alias");
                    request.subject = body.getString("subject");
                    request.keySpec = new SignRequest.KeySpec();
                    // Example: a body with only create_csr_id, alias and subject yields a 2048-bit
                    // RSA key signed with SHA256withRSA.
                    request.keySpec.keyAlgorithm = body.optString("key_algorithm", "RSA");
                    request.keySpec.signatureAlgorithm = body.optString("signature_algorithm", "SHA256withRSA");
                    request.keySpec.keySize = body.optInt("key_size", 2048);
                    listener.onSignRequest(request);
                    return true;
                }
                default:
                    return false;
            }
        } catch (JSONException e) {
            // A message that is no JSON or lacks a field is left to the next dispatcher.
            return false;
        }
    }

    /**
     * Copies the array element by element; an empty array gives an empty result.
     */
    private static String[] readStrings(JSONArray array) throws JSONException {
        String[] values = new String[array.length()];
        for (int i = 0; i < values.length; i++) {
            values[i] = array.getString(i);
        }
        return values;
    }

    /**
     * {"query": {"name": "value", ...}, ...} as maps in the order they came; an absent object
     * gives an empty map.
     */
    private static Map<String, Map<String, String>> readQueries(JSONObject queries) throws JSONException {
        Map<String, Map<String, String>> result = new LinkedHashMap<>();
        if (queries == null) {
            return result;
        }
        Iterator<String> names = queries.keys();
        while (names.hasNext()) {
            String name = names.next();
            // Each query's value must itself be an object; anything else throws JSONException and,
            // through dispatch's catch, drops the message.
            JSONObject params = queries.getJSONObject(name);
            Map<String, String> values = new LinkedHashMap<>();
            Iterator<String> keys = params.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                values.put(key, params.getString(key));
            }
            // The keys of one JSON object are distinct, so each put adds a new entry.
            result.put(name, values);
        }
        return result;
    }
}
