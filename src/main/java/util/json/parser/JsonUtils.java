/*
 * Both fromJson overloads use the Gson from AppContextHolder, so they follow its settings. Only
 * JsonSyntaxException becomes null; other exceptions still propagate.
 */
package util.json.parser;

import app.base.AppContextHolder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

/**
 * Gson parsing that gives null instead of throwing on malformed input.
 */
public final class JsonUtils {
    private JsonUtils() {
    }

    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return AppContextHolder.INSTANCE.getGson().fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public static <T> T fromJson(JsonElement json, Class<T> type) {
        try {
            return AppContextHolder.INSTANCE.getGson().fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /** The object the text holds, or null when it is not a JSON object. */
    public static JsonObject parseJsonObject(String json) {
        try {
            // Text that is valid JSON but not an object, such as [1,2], gives null, just as
            // malformed text does.
            JsonElement element = JsonParser.parseString(json);
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
