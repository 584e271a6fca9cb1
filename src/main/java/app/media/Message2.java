package app.media;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The base of the generated lite messages. Each message class registers its default instance in
 * defaultInstances when it is initialized.
 */
public abstract class Message2 implements MessageLite {
    public static final Map defaultInstances = new ConcurrentHashMap();

    /** Registers the default instance of a message class. */
    public static void registerDefaultInstance(Class cls, Message2 defaultInstance) {
        defaultInstances.put(cls, defaultInstance);
    }
}
