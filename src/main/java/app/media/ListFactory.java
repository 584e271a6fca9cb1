package app.media;

import java.util.ArrayList;
import java.util.Collection;

/** Makes lists. */
public final class ListFactory {
    private ListFactory() {
    }

    /** A new empty list with room for as many items as the collection holds. */
    public static ArrayList newList(Collection items) {
        return ClockSource2.newSizedList(items);
    }
}
