package garteto.util;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Shared helpers: nullable booleans, suppressed errors, reflective field and method access, and
 * small builders.
 */
public final class BooleanUtils {
    private BooleanUtils() {
    }

    // Booleans.

    /** True only for a non-null true. */
    public static boolean isTrue(Boolean value) {
        return value != null && value;
    }

    /** True only for a Boolean that is true. */
    public static boolean isTrue(Object value) {
        return Boolean.TRUE.equals(value);
    }

    public static boolean orFalse(Boolean value) {
        return value != null && value;
    }

    public static boolean intToBoolean(int value) {
        return value != 0;
    }

    // Errors and text.

    public static void addSuppressed(Throwable error, Throwable suppressed) {
        if (error != suppressed) {
            error.addSuppressed(suppressed);
        }
    }

    public static IllegalStateException newIllegalStateException(String message) {
        return new IllegalStateException(message);
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    // Reflection.

    /** The named field of the object's class or of a superclass, made accessible. */
    public static Field findField(Object instance, String name) {
        for (Class type = instance.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // Look in the superclass.
            }
        }
        throw new IllegalStateException("Field " + name + " not found in " + instance.getClass().getName());
    }

    /** The named method of the object's class or of a superclass, made accessible. */
    private static Method findMethod(Object instance, String name, Class... parameterTypes) {
        for (Class type = instance.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Method method = type.getDeclaredMethod(name, parameterTypes);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException e) {
                // Look in the superclass.
            }
        }
        throw new IllegalStateException("Method " + name + " not found in " + instance.getClass().getName());
    }

    private static Object invoke(Method method, Object instance, Object... args) {
        try {
            return method.invoke(instance, args);
        } catch (Exception e) {
            throw new IllegalStateException("Failed to invoke " + method.getName(), e);
        }
    }

    /** Calls the object's one-argument method and returns its result as the given type. */
    public static Object invokeMethod(Object instance, String name, Class resultType, Class parameterType, Object argument) {
        return resultType.cast(invoke(findMethod(instance, name, parameterType), instance, argument));
    }

    /** Calls the object's method that takes the first value, a directory and the second value. */
    public static Object invokeMethod(Object instance, String name, Class firstType, Object first, File directory, Class secondType, Object second) {
        return invoke(findMethod(instance, name, firstType, File.class, secondType), instance, first, directory, second);
    }
}
