/*
 * Binds each @EtcdNode field of every Spring bean to an etcd key. Before the bean initializes, the
 * key is read once and its stored value is deserialized into the field. A watch then starts just
 * after that read, so each later put or delete updates the field and is passed to the node's
 * processor. One client, built from a comma-separated endpoint property, serves all watches.
 */
package plus.jdk.etcd.selector;

import static java.nio.charset.StandardCharsets.UTF_8;

import io.etcd.jetcd.ByteSequence;
import io.etcd.jetcd.Client;
import io.etcd.jetcd.options.WatchOption;
import io.etcd.jetcd.watch.WatchEvent.EventType;

import lombok.SneakyThrows;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.ObjectProvider;
import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.core.env.Environment;
import org.springframework.util.ReflectionUtils;

import plus.jdk.etcd.annotation.EtcdNode;
import plus.jdk.etcd.common.DefaultConfigAdaptor;
import plus.jdk.etcd.common.IConfigAdaptor;
import plus.jdk.etcd.model.EtcdWatcherModel;
import plus.jdk.etcd.model.KeyValuePair;

/**
 * @description: 将@EtcdNode字段绑定到etcd节点
 */
public class EtcdKVSelector implements BeanPostProcessor {

    private final Client client;

    private final ObjectProvider<IConfigAdaptor> adaptors;

    public EtcdKVSelector(Environment env, ObjectProvider<IConfigAdaptor> adaptors) {
        client = Client.builder().endpoints(env.getProperty("plus.jdk.etcd.endpoints", "http://127.0.0.1:2379").split(",")).build();
        this.adaptors = adaptors;
    }

    @Override
    public Object postProcessBeforeInitialization(Object bean, String beanName) {
        ReflectionUtils.doWithFields(bean.getClass(),
                field -> watch(new EtcdWatcherModel<>(field.getAnnotation(EtcdNode.class), bean, field, field.getType())),
                field -> field.isAnnotationPresent(EtcdNode.class));
        return bean;
    }

    /**
     * 读取节点值并监听其变化
     */
    @SneakyThrows
    private <T> void watch(EtcdWatcherModel<T> model) {
        // An adaptor from the context is used when present; otherwise a new Gson-based one is
        // created for this call.
        var adaptor = adaptors.getIfAvailable(DefaultConfigAdaptor::new);
        var path = model.getEtcdNode().path();
        var key = ByteSequence.from(path, UTF_8);
        var type = model.getField().getGenericType();
        var current = client.getKVClient().get(key).get();
        // A missing key returns no kvs, so the field keeps its initializer value.
        current.getKvs().forEach(kv -> model.setFieldValue(adaptor.deserialize(kv.getValue().toString(UTF_8), type)));
        var processor = BeanUtils.instantiateClass(model.getEtcdNode().processor()).getEventProcessor(model);
        // Watching from one revision past the read means a change made between the get and the
        // watch is still delivered, while the value already read is not replayed. For example, a
        // read at revision 7 watches from 8.
        var option = WatchOption.builder().withRevision(current.getHeader().getRevision() + 1).build();
        model.setWatcher(client.getWatchClient().watch(key, option, response -> response.getEvents().forEach(event -> {
            // A delete clears the field to null rather than keeping the last value.
            T value = event.getEventType() == EventType.DELETE ? null : adaptor.deserialize(event.getKeyValue().getValue().toString(UTF_8), type);
            model.setFieldValue(value);
            processor.process(path, event, new KeyValuePair<>(path, value), option, response);
        })));
    }
}
