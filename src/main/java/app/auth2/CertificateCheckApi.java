/*
 * Builds and reads JSON messages for a certificate-status check. buildRequest rejects protocol
 * versions below 1.2 and puts the check id into a message. For answer kind 0 it also adds the key
 * aliases and signed data. It wraps the message through JsonMessages and returns it in a Vector.
 * parseResponse handles only receipts that JsonMessages reports as successful, pulls the check id
 * out of them and passes it to the callbacks.
 */
package app.auth2;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CertificateCheckApi extends ReceiptParser {

    private static final ProtocolVersion VERSION = new ProtocolVersion("1.2");

    static void parseResponse(SyncCallbacks callbacks, String response) {
        try {
            if (JsonMessages.isReceiptSuccessful(response)) {
                RequestInfo info = new RequestInfo();
                JSONObject json = new JSONObject(response);
                // The top-level "name" key names the member object that holds the id. For example,
                // {"name":"x","x":{"check_certificate_id":"7"}} yields 7.
                info.id = json.getJSONObject(json.getString("name")).getString("check_certificate_id");
                callbacks.onResponse(info);
            }
        } catch (JSONException e) {
            // JSON errors are rethrown unchecked with only their message text, so callers never
            // see a JSONException.
            throw new RuntimeException(e.toString());
        }
    }

    public static Vector buildRequest(ProtocolVersion version, RequestInfo args, AnswerType options)
    throws ParseFailure {
        if( !version.isAtLeast(VERSION) ) {
            throw new ParseFailure();
        }
        try {
            JSONObject message = new JSONObject();
            message.put("check_certificate_id", args.id);
            int type = options.kind;
            // Only kind 0 carries aliases and signed data. Keys and values are copied element by
            // element in their array order.
            if( type == 0 ) {
                {
                    JSONArray aliasesJsArr = new JSONArray();
                    for(int h = 0; h < args.keys.length; h++) {
                        aliasesJsArr.put(args.keys[h]);
                    }
                    message.put("aliases", aliasesJsArr);
                }
                {
                    JSONArray jsArr = new JSONArray();
                    for( int h = 0; h < args.values.length; h++ ) {
                        jsArr.put(args.values[h]);
                    }
                    message.put("signed_data", jsArr);
                }
            }
            Vector dataBlocks = new Vector();
            {
                JSONObject jsObj = JsonMessages.buildResponse("check_certificate_status", version.toString(), "check_certificate_status", message, options);
                // The Vector always holds exactly two elements: the number 16384 first, then the
                // serialized JSON text.
                dataBlocks.addElement(16384);
                dataBlocks.addElement(jsObj.toString());
            } 
            return dataBlocks;
        } catch(JSONException e) {
            throw new RuntimeException(e.toString());
        }
    }
}
