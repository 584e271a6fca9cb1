package X;

import java.util.List;

/**
 * Reads a list element by position, or null past either end.
 */
public final class Partitions {
    private Partitions() {
    }

    public static Object elementAtOrNull(List list, int index) {
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }
}
