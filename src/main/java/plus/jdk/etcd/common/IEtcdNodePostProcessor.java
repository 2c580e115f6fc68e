/*
 * Supplies each watched node's event callback; the default ignores every event, so implementations
 * override it to react.
 */
package plus.jdk.etcd.common;

import plus.jdk.etcd.model.EtcdWatcherModel;

/**
 * @description: 节点后处理器接口
 */
public interface IEtcdNodePostProcessor {
    /**
     * 获取节点事件处理器，默认不处理
     */
    default <T> IEventProcessor<T> getEventProcessor(EtcdWatcherModel<T> watcherModel) {
        return (name, event, data, option, response) -> {
        };
    }
}
