/*
 * Flattens the top-level entries of a JSON object into a map of strings, using org.json.
 */
package sdk.core.base.common.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class JsonUtil {
    private JsonUtil() {
    }

    /**
     * Reads a JSON object into a map of its top-level keys, each value as text (nested objects and
     * arrays as their JSON).
     * @return null when the text is not a JSON object
     */
    public static Map<String, String> parse(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            Map<String, String> map = new HashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // A JSON null becomes a Java null, so a key can be present with a null value;
                // numbers and booleans become their text, for example 1.5 gives "1.5".
                map.put(key, object.isNull(key) ? null : String.valueOf(object.get(key)));
            }
            return map;
        } catch (JSONException e) {
            // Malformed text and a top-level array both throw JSONException here, and both give
            // null.
            return null;
        }
    }
}
