package plus.jdk.etcd.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import plus.jdk.etcd.common.DefaultEtcdNodePostProcessor;
import plus.jdk.etcd.common.IEtcdNodePostProcessor;

/**
 * @description: etcd节点信息
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface EtcdNode {
    /**
     * etcd节点路径
     */
    String path();

    /**
     * 后处理器，用于获取使用者自定义的监听事件处理
     */
    Class<? extends IEtcdNodePostProcessor> processor() default DefaultEtcdNodePostProcessor.class;
}
