package X;

import java.util.List;

/**
 * Adds a boxed long to a list.
 */
public final class Booleans {
    private Booleans() {
    }

    public static boolean addLong(List list, long value) {
        return list.add(Long.valueOf(value));
    }
}
