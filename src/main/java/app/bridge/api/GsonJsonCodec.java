package app.bridge.api;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JsonCodec over Gson.
 */
public class GsonJsonCodec implements JsonCodec {
    private final Gson gson = new Gson();

    @Override
    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    @Override
    public <T> String toJson(T value) {
        return gson.toJson(value);
    }
}
