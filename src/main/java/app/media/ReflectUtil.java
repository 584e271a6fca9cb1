package app.media;

import java.lang.reflect.Method;

/** Reflection look-ups of methods that a class declares. */
public final class ReflectUtil {
    private ReflectUtil() {
    }

    /**
     * The method that the class declares under the name, whose parameter types are the given ones
     * with paramType put at index; a missing method throws NoSuchMethodError.
     */
    public static Method findDeclaredMethod(Class type, Class paramType, String name, Class[] paramTypes, int index) {
        paramTypes[index] = paramType;
        try {
            return type.getDeclaredMethod(name, paramTypes);
        } catch (NoSuchMethodException e) {
            NoSuchMethodError error = new NoSuchMethodError(e.getMessage());
            error.initCause(e);
            throw error;
        }
    }
}
