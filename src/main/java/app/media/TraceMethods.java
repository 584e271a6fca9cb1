package app.media;

import android.os.Trace;

import java.lang.reflect.Method;

/** Trace's hidden methods, looked up once; null where the platform does not have them. */
public final class TraceMethods {
    public static final Method traceMethod = find("isTagEnabled", long.class);

    private TraceMethods() {
    }

    private static Method find(String name, Class<?>... parameterTypes) {
        try {
            return Trace.class.getMethod(name, parameterTypes);
        } catch (NoSuchMethodException | RuntimeException e) {
            return null;
        }
    }
}
