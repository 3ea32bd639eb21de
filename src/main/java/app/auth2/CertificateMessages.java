/*
 * Converts certificate-fingerprint data between JSON and AuthPermissions. parseCertificateInfo
 * reads a successful receipt into an AuthPermissions and hands it to the handler's onPermissions.
 * buildCertificateRequest goes the other way, writing the stored name into a "cert_fingerprint"
 * message. The name field is filled from a "version" key and written back under that same key, so
 * the two round-trip it. Both wrap JSONException in RuntimeException, so malformed JSON reaches
 * callers only as an unchecked error.
 */
package app.auth2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CertificateMessages extends ReceiptParser {

    private static final ProtocolVersion protocolVersion = new ProtocolVersion("1.2");

    static void parseCertificateInfo(SyncCallbacks handler, String data)
    {
        try {
            // A receipt that isn't successful produces no callback at all, so the handler hears
            // nothing.
            if (JsonMessages.isReceiptSuccessful(data)) {
                AuthPermissions certificateInfo = new AuthPermissions();
                JSONObject object = new JSONObject(data);
                // The inner object is chosen by the value of the top-level "name" key: for
                // {"name":"a","a":{"version":"2"}} object a is read and name becomes "2".
                object = object.getJSONObject(object.getString("name"));
                certificateInfo.name = object.getString("version");
                // When "fingerprint" is absent, permissions keep whatever the AuthPermissions
                // constructor set.
                JSONObject fingerprints = object.optJSONObject("fingerprint");
                if (fingerprints != null) {
                    Map<String, Set<String>> permissions = new HashMap<String, Set<String>>();
                    Iterator it = fingerprints.keys();
                    while (it.hasNext()) {
                        String key = (String)it.next();
                        JSONArray fingerprintList = fingerprints.getJSONArray(key);
                        // Each key's array becomes a set, so duplicates collapse: ["f1","f1","f2"]
                        // yields {f1, f2}.
                        Set<String> set = new HashSet<String>();
                        for (int i = 0; i < fingerprintList.length(); i++) {
                            set.add(fingerprintList.getString(i));
                        }
                        permissions.put(key, set);
                    }
                    certificateInfo.permissions = permissions;
                }
                handler.onPermissions(certificateInfo);
            }
        }
        catch (JSONException e) {
            throw new RuntimeException(e.toString());
        }
    }

    public static Vector buildCertificateRequest(ProtocolVersion version, AuthPermissions certificateInfo) throws ParseFailure {
        // Versions below 1.2 are rejected with ParseFailure before any JSON is built.
        if (!version.isAtLeast(protocolVersion)) {
            throw new ParseFailure();
        }
        try {
            JSONObject contents = new JSONObject();
            contents.put("version", certificateInfo.name);
            JSONObject object = JsonMessages.buildMessage("cert_fingerprint", version.toString(), "cert_fingerprint", contents);
            Vector request = new Vector();
            // Message code 16384 precedes the serialized JSON, the same two-element shape
            // ServiceMessageBuilder.reset produces.
            request.addElement(16384);
            request.addElement(object.toString());
            return request;
        }
        catch (JSONException e) {
            throw new RuntimeException(e.toString());
        }
    }
}
