package app.media;

import java.lang.reflect.Method;

/**
 * Reflection checks of the window extensions' probes.
 */
public final class ProbeMethodChecks {
    private ProbeMethodChecks() {
    }

    /** Whether the method returns exactly the given type. */
    public static boolean returnsType(Class type, Method method) {
        return method.getReturnType().equals(type);
    }
}
