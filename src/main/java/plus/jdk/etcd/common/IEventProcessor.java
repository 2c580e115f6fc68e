package plus.jdk.etcd.common;

import io.etcd.jetcd.options.WatchOption;
import io.etcd.jetcd.watch.WatchEvent;
import io.etcd.jetcd.watch.WatchResponse;

import plus.jdk.etcd.model.KeyValuePair;

/**
 * @description: 事件处理器接口
 */
public interface IEventProcessor<T> {
    /**
     * 事件处理方法实现
     *
     * @param name        节点名称
     * @param event       节点事件
     * @param data        节点值
     * @param option      watch配置
     * @param response    watch事件
     */
    void process(
            String name,
            WatchEvent event,
            KeyValuePair<T> data,
            WatchOption option,
            WatchResponse response);
}
