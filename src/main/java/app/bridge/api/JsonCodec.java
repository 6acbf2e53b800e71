package app.bridge.api;

import java.lang.reflect.Type;

/**
 * JSON 编解码接口。
 */
public interface JsonCodec {

    <T> T fromJson(String json, Type type);

    <T> String toJson(T value);
}
