package X;

import java.util.List;

/**
 * Reads a list element by position.
 */
public final class ListAccess {
    private ListAccess() {
    }

    public static Object elementAt(List list, int index) {
        return list.get(index);
    }
}
