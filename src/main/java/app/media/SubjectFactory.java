package app.media;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's shared objects, each registered under its id, and the suppliers that hand them out
 * when they are asked for (so a class may name what it needs before it is registered).
 */
public final class SubjectFactory {
    private SubjectFactory() {
    }

    /** The id of the app's configuration (a ConfigReader). */
    public static final int CONFIG = 0;

    private static final Map registered = new ConcurrentHashMap();

    public static void register(int id, Object value) {
        registered.put(id, value);
    }

    /** A supplier of the object registered under the id. */
    public static Clock4 createWithId(int id) {
        return () -> registered.get(id);
    }

    /** A supplier of the app's configuration. */
    public static Clock4 create() {
        return createWithId(CONFIG);
    }
}
