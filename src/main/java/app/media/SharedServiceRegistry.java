package app.media;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's registry of shared services, each under a numeric id.
 */
public final class SharedServiceRegistry {
    private static final ConcurrentHashMap<Integer, Object> services = new ConcurrentHashMap<>();

    private SharedServiceRegistry() {
    }

    public static void register(int id, Object service) {
        services.put(id, service);
    }

    /** The service registered under id, or null when none is. */
    public static Object getInstance(int id) {
        return services.get(id);
    }
}
