package app.media;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * Reflection helpers that fill one slot of a parameter-type array and then look the member up.
 */
public final class ReflectionUtil {
    private ReflectionUtil() {
    }

    /** Puts type at parameterTypes[index] and returns cls's public method name(parameterTypes). */
    public static Method getMethod(Class cls, Class type, String name, Class[] parameterTypes, int index) throws NoSuchMethodException {
        parameterTypes[index] = type;
        return cls.getMethod(name, parameterTypes);
    }

    /** Puts type at parameterTypes[index] and returns cls's public constructor taking parameterTypes. */
    public static Constructor getConstructorWith(Class cls, Class type, Class[] parameterTypes, int index) throws NoSuchMethodException {
        parameterTypes[index] = type;
        return cls.getConstructor(parameterTypes);
    }
}
