/*
 * Binds one watched etcd node to a bean field, holding the EtcdNode annotation, the owning bean,
 * the field, its value type and the etcd watcher, while setFieldValue writes a new value into that
 * field by reflection.
 */
package plus.jdk.etcd.model;

import io.etcd.jetcd.Watch;

import java.lang.reflect.Field;

import lombok.AllArgsConstructor;
import lombok.Data;

import org.springframework.util.ReflectionUtils;

import plus.jdk.etcd.annotation.EtcdNode;

/**
 * @description: 节点监听结构体
 */
@Data
@AllArgsConstructor
public class EtcdWatcherModel<T> {
    /**
     * etcd节点信息
     */
    private EtcdNode etcdNode;
    /**
     * 使用者bean实例
     */
    private Object beanInstance;
    /**
     * 字段
     */
    private Field field;
    /**
     * 当前T类型
     */
    private Class<T> clazz;
    /**
     * 监听器
     */
    private Watch.Watcher watcher;

    /**
     * Leaves watcher null, so it can be supplied afterwards through the Lombok setter.
     */
    public EtcdWatcherModel(EtcdNode etcdNode, Object beanInstance, Field field, Class<T> clazz) {
        this.etcdNode = etcdNode;
        this.beanInstance = beanInstance;
        this.field = field;
        this.clazz = clazz;
    }

    /**
     * 设置输入的值到使用者bean字段
     *
     * @param value bean字段值
     */
    public void setFieldValue(Object value) {
        // Needed for private fields, otherwise setField throws.
        ReflectionUtils.makeAccessible(field);
        ReflectionUtils.setField(field, beanInstance, value);
    }
}
