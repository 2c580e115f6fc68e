/*
 * Converts node values to and from JSON with one Gson instance, deserializing to a caller-supplied
 * Type so generic fields keep their element types.
 */
package plus.jdk.etcd.common;

import java.lang.reflect.Type;

import com.google.gson.Gson;

/**
 * @description: Gson配置适配器
 */
public class DefaultConfigAdaptor implements IConfigAdaptor {

    private final Gson gson = new Gson();

    @Override
    public <T> String serialize(T t) {
        return gson.toJson(t);
    }

    @Override
    public <T> T deserialize(String source, Type targetType) {
        return gson.fromJson(source, targetType);
    }
}
