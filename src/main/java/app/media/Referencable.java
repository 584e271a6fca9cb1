package app.media;

import java.util.Map;

/** Helpers for named references: a name is kept with the value found for it. */
public final class Referencable {
    private Referencable() {
    }

    /** Keeps the value under the name, so later look-ups find it without asking again. */
    public static void checkValidity(String name, Map map, int value) {
        map.put(name, value);
    }

    /** The short name of the error's class, as a failure status names it. */
    public static String className(Exception error) {
        return error.getClass().getSimpleName();
    }
}
