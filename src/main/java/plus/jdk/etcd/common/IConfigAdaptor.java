package plus.jdk.etcd.common;

import java.lang.reflect.Type;

/**
 * @description: 配置适配器接口
 */
public interface IConfigAdaptor {
    /**
     * 将T类型转为字符串
     *
     * @param t      T类型
     * @param <T>    T类型
     */
    <T> String serialize(T t);

    /**
     * 将字符串转为T类型
     *
     * @param source     字符串
     * @param targetType 目标类型
     * @param <T>        T类型
     */
    <T> T deserialize(String source, Type targetType);
}
