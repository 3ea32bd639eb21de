/*
 * Parses a JSON response string and returns its "data" object when receipt.result equals
 * "success". Otherwise it returns null, provided the top-level "protocol_version" and "name" keys
 * are present. Any JSON error, including a missing key, is rethrown as a RuntimeException.
 */
package app.auth2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base class for messages using json to transfer data.
 */
public class JsonDataParser
    extends JsonMessages
{
    protected static JSONObject parseData(String responseString)
    {
        try
        {
            JSONObject responseJSON = new JSONObject(responseString);
            String result = responseJSON.getJSONObject("receipt").getString("result");

            if (!result.equals("success"))
            {
                try
                {
                    // These reads only check that the keys exist; a missing key throws instead of
                    // returning null.
                    responseJSON.getString("protocol_version");
                    responseJSON.getString("name");
                }
                catch (JSONException e)
                {
                    throw new RuntimeException(e.toString());
                }

                    return null;
            }
            return responseJSON.getJSONObject("data");
        }
        catch (JSONException e)
        {
            throw new RuntimeException(e.toString());
        }
    }
}
