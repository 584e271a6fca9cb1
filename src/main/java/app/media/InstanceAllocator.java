package app.media;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Allocates an instance of a class without running a constructor (which initializes the class),
 * as the lite runtime does to reach a message's default instance.
 */
public final class InstanceAllocator {
    private InstanceAllocator() {
    }

    public static Object allocate(Class cls) {
        try {
            Class unsafeClass = Class.forName("sun.misc.Unsafe");
            Field field = unsafeClass.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            Object unsafe = field.get(null);
            Method allocateInstance = unsafeClass.getMethod("allocateInstance", Class.class);
            return allocateInstance.invoke(unsafe, cls);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
