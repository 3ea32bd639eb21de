package app.auth2;

import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Support routines for building and parsing trust token messages.
 */
public final class TrustTokenUtil extends ReceiptParser
{
    /**
     * Lowest protocol version that may carry a scope.
     */
    private static final ProtocolVersion MIN_VERSION = new ProtocolVersion("1.9");

    /**
     * Builds a trust token message.
     *
     * @param protocolVersion
     *     The protocol version to use for the token message.
     *
     * @param scope
     *     The scope for the new token. May be left empty. A scope needs protocol version 1.9 or later, otherwise an
     *     exception is thrown.
     *
     * @return A vector holding the message code and the JSON message text.
     */
    public static Vector buildTokenRequest(ProtocolVersion protocolVersion, String scope)
        throws ParseFailure
    {
        JSONObject params = new JSONObject();

        try
        {
            // An empty scope is left out of the message, so any protocol version is accepted.
            if (!StringUtil.isEmpty(scope))
            {
                // A scope with a version below 1.9 throws ParseFailure rather than being dropped
                // silently.
                if (protocolVersion.isAtLeast(MIN_VERSION))
                    params.put("scope", scope);
                else
                    throw new ParseFailure();
            }
        }
        catch (JSONException e)
        {
            // JSON errors are rethrown unchecked, so callers see no JSONException.
            throw new RuntimeException(e.toString());
        }

        JSONObject json = JsonMessages.buildMessage("trust_token",
                                                    protocolVersion.toString(),
                                                    "trust_token",
                                                    params);

        Vector data = new Vector();

        // Callers read by position: the message code 16384 first, then the JSON text.
        data.addElement(16384);
        data.addElement(json.toString());

        return data;
    }

    /**
     * A successful receipt carries the token inside the object named by the message's "name"
     * field. Any other reply is handed on as a plain receipt.
     */
    static void parseTokenResponse(SyncCallbacks responseCB, String data)
    {
        try
        {
            if (JsonMessages.isReceiptSuccessful(data))
            {
                JSONObject message = new JSONObject(data);
                String name = message.getString("name");
                JSONObject connection = message.getJSONObject(name);

                SyncStatus syncStatus = new SyncStatus();

                // The token is required, and getString throws if it is missing. The scope is
                // optional, and optString gives "" when it is absent.
                syncStatus.token = connection.getString("token");
                syncStatus.scope = connection.optString("scope");

                responseCB.sendSyncStatus(syncStatus);
            }
            else
            {
                PaymentReceipt paymentReceipt = new PaymentReceipt();

                ReceiptParser.parseReceiptBase(data, paymentReceipt);

                responseCB.onReceipt(paymentReceipt);
            }
        }
        catch (JSONException e)
        {
            throw new RuntimeException(e.toString());
        }
    }
}
