/*
 * Runs against a live etcd at the default local endpoint. A seeded key fills its field at context
 * startup, and an absent key leaves the field's initializer intact. A put reaches both the field
 * and the custom processor, and a delete nulls the field. Processor events collect in a shared
 * list that the test polls.
 */
package plus.jdk.etcd;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import io.etcd.jetcd.ByteSequence;
import io.etcd.jetcd.Client;

import java.util.List;
import java.util.Vector;

import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

import plus.jdk.etcd.annotation.EnableEtcdPlus;
import plus.jdk.etcd.annotation.EtcdNode;
import plus.jdk.etcd.common.IEtcdNodePostProcessor;
import plus.jdk.etcd.common.IEventProcessor;
import plus.jdk.etcd.model.EtcdWatcherModel;

public class EnableEtcdPlusTest {

    /**
     * A Vector, because watch callbacks append to it while the test thread reads it.
     */
    static List<Object> seen = new Vector<>();

    static class Processor implements IEtcdNodePostProcessor {
        @Override
        public <T> IEventProcessor<T> getEventProcessor(EtcdWatcherModel<T> model) {
            return (name, event, data, option, response) -> seen.add(data.getValue());
        }
    }

    @EnableEtcdPlus
    static class Config {
        @EtcdNode(path = "/test/ports", processor = Processor.class)
        private List<Integer> ports;

        @EtcdNode(path = "/test/missing")
        private String missing = "own";
    }

    static void await(int events) throws InterruptedException {
        // Polls up to 50 times at 100 ms, about five seconds, then returns even if fewer events
        // arrived, leaving the assertions to report it.
        for (int i = 0; i < 50 && seen.size() < events; i++) {
            Thread.sleep(100);
        }
    }

    @Test
    public void fieldsTakeAndFollowTheirNodes() throws Exception {
        var key = ByteSequence.from("/test/ports", UTF_8);
        var kv = Client.builder().endpoints("http://127.0.0.1:2379").build().getKVClient();
        kv.put(key, ByteSequence.from("[80, 443]", UTF_8)).get();
        var config = new AnnotationConfigApplicationContext(Config.class).getBean(Config.class);
        assertEquals(List.of(80, 443), config.ports);
        assertEquals("own", config.missing);
        kv.put(key, ByteSequence.from("[8080]", UTF_8)).get();
        await(1);
        // Only the update is recorded, because the startup read sets the field without calling the
        // processor.
        assertEquals(List.of(List.of(8080)), seen);
        assertEquals(List.of(8080), config.ports);
        kv.delete(key).get();
        await(2);
        assertNull(config.ports);
    }
}
