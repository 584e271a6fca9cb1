package app.media;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** List helpers: new lists sized for the items that go into them. */
public final class ListCopy {
    private ListCopy() {
    }

    /** An empty list with room for one item for each of [items]. */
    public static ArrayList sizedListFor(Collection items) {
        return ListFactory.newList(items);
    }

    /** A new list holding the items in order. */
    public static ArrayList copyList(List items) {
        return SharedHelpers.copyList(items);
    }
}
