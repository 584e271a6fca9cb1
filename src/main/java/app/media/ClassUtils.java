package app.media;

/**
 * Shared helpers: a value's class and a URI's scheme.
 */
public final class ClassUtils {
    private ClassUtils() {
    }

    public static Class classOf(Object value) {
        return value == null ? null : value.getClass();
    }

    /** Whether the URI text starts with the scheme. */
    public static boolean isScheme(String scheme, String uri) {
        return uri != null && uri.startsWith(scheme);
    }
}
