package common;

import java.util.List;

/** Gathers the pairs that a map is built from. */
public final class ObjectStrings {
    private ObjectStrings() {
    }

    public static void addEntry(Object key, String value, List pairs) {
        app.media.ObjectStrings.addEntry(key, value, pairs);
    }
}
