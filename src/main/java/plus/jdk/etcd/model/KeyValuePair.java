package plus.jdk.etcd.model;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * @description: 节点键值对
 */
@Data
@AllArgsConstructor
public class KeyValuePair<T> {
    /**
     * 节点路径
     */
    private String key;
    /**
     * 节点值
     */
    private T value;
}
