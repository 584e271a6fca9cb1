package app.media;

import java.lang.reflect.Constructor;

/**
 * Small shared helpers.
 */
public final class Helpers {
    private Helpers() {}

    /** The character after the one at index. */
    public static char charAfter(String text, int index) {
        return text.charAt(index + 1);
    }

    /** The public constructor of the class whose parameters are the types, with the given type at the index. */
    public static Constructor constructorFor(Class type, Class parameter, Class[] types, int index) throws NoSuchMethodException {
        types[index] = parameter;
        return type.getConstructor(types);
    }

    /** The name that a report goes under: the given name. */
    public static Object resolve(String name) {
        return name;
    }
}
