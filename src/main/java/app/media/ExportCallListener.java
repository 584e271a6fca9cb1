package app.media;

import java.util.List;

/**
 * Adds to lists of ints.
 */
public final class ExportCallListener {
    private ExportCallListener() {
    }

    public static void addInt(int value, List list) {
        list.add(value);
    }
}
