/*
 * Reads the "receipt" object of a JSON answer into a receipt: first the common result, error code
 * and error message, then the one field that belongs to the receipt's kind.
 */
package app.auth2;

import org.json.JSONException;
import org.json.JSONObject;

public class ReceiptParser extends JsonMessages {
    protected static ContextReceipt parseContextReceipt(String json) throws JSONException {
        ContextReceipt receipt = new ContextReceipt();
        parseReceiptBase(json, receipt);
        JSONObject jsonReceipt = new JSONObject(json).getJSONObject("receipt");
        // context_id is optional, and when it is absent the field keeps the value the new receipt
        // had; auth_id below is handled the same way.
        if (jsonReceipt.has("context_id")) {
            receipt.contextId = jsonReceipt.getString("context_id");
        }
        return receipt;
    }

    protected static AuthResponse parseAuthReceipt(String json) throws JSONException {
        AuthResponse receipt = new AuthResponse();
        parseReceiptBase(json, receipt);
        JSONObject jsonReceipt = new JSONObject(json).getJSONObject("receipt");
        if (jsonReceipt.has("auth_id")) {
            receipt.authId = jsonReceipt.getString("auth_id");
        }
        return receipt;
    }

    protected static void parseReceiptBase(String json, Endpoint receipt) throws JSONException {
        JSONObject jsonReceipt = new JSONObject(json).getJSONObject("receipt");
        // These three keys are required: getString and getInt throw JSONException when one of them
        // is missing.
        receipt.result = jsonReceipt.getString("result");
        receipt.errorCode = jsonReceipt.getInt("error_code");
        receipt.errorMessage = jsonReceipt.getString("error_message");
    }
}
