package X;

import java.util.Iterator;
import java.util.List;

/**
 * The app's merged collection helpers (one of the shrinker's merged classes).
 */
public final class _0mY {
    private _0mY() {
    }

    /** The iterator's next element, as a string. */
    public static String A0v(Iterator iterator) {
        return (String) iterator.next();
    }

    /** Adds the int to the list. */
    public static void A1R(List list, int value) {
        list.add(Integer.valueOf(value));
    }
}
