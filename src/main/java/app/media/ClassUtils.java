package app.media;

import com.whatsapp.util.Log;

import java.util.AbstractCollection;

/**
 * Shared helpers: a value's class, a URI's scheme and names logged once.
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

    /** Logs a name the first time that it is seen, and remembers it. */
    public static void recordUnknown(String name, AbstractCollection seen) {
        if (!seen.contains(name)) {
            seen.add(name);
            Log.w("Unknown property name: " + name);
        }
    }

    public static Class getClassOf(Object value) {
        return classOf(value);
    }

    /** Hands the event to the listener and gives whether it took it (its Boolean answer). */
    public static boolean testEvent(android.view.MotionEvent event, kotlin.jvm.functions.Function1 listener) {
        return Boolean.TRUE.equals(listener.invoke(event));
    }
}
