package app.media;

/**
 * Suppliers of the app's shared objects (those registered with SharedServiceRegistry under their ids),
 * which look them up when they are asked for (so a class may name what it needs before it is registered).
 */
public final class SubjectFactory {
    private SubjectFactory() {
    }

    /** The id of the app's configuration (a ConfigReader). */
    public static final int CONFIG = 0;

    public static void register(int id, Object value) {
        SharedServiceRegistry.register(id, value);
    }

    /** A supplier of the object registered under the id. */
    public static ObjectSupplier createWithId(int id) {
        return () -> SharedServiceRegistry.getInstance(id);
    }

    /** A supplier of the app's configuration. */
    public static ObjectSupplier create() {
        return createWithId(CONFIG);
    }
}
