/*
 * Default processor class that EtcdNode falls back to; its body declares only a logger.
 */
package plus.jdk.etcd.common;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @description: 后处理器实现类，用于获取使用者自定义的节点事件处理
 */
public class DefaultEtcdNodePostProcessor implements IEtcdNodePostProcessor {
    private static final Logger log = LoggerFactory.getLogger(DefaultEtcdNodePostProcessor.class);
}
