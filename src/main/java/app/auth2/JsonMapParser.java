/*
 * Converts a two-level JSON object into a map of maps of strings, keyed first by outer key and
 * then by inner key.
 */
package app.auth2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonMapParser extends ReceiptParser {
  static Map<String, Map<String, String>> parseNestedMap(JSONObject paramJSONObject) throws JSONException {
    Map<String, Map<String, String>> hashMap = new HashMap<>();
    // A null object gives an empty map rather than null.
    if (paramJSONObject == null)
      return hashMap; 
    Iterator<String> iterator = paramJSONObject.keys();
    while (iterator.hasNext()) {
      String str = iterator.next();
      // getJSONObject throws JSONException when an outer value is not itself an object.
      JSONObject jSONObject = paramJSONObject.getJSONObject(str);
      Iterator<String> iterator1 = jSONObject.keys();
      Map<String, String> map = new HashMap<>();
      while (iterator1.hasNext()) {
        String str1 = iterator1.next();
        map.put(str1, jSONObject.getString(str1));
      } 
      hashMap.put(str, map);
    } 
    return hashMap;
  }
}
