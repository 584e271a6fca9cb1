package app.media;

import java.util.Comparator;

/**
 * Orders the holders of a RequestTracker: the shallower node first, and nodes at one depth by their
 * identity hash.
 */
public final class ItemComparator implements Comparator {
    public ItemComparator(int unused) {
    }

    @Override
    public int compare(Object first, Object second) {
        ViewHolder a = (ViewHolder) first;
        ViewHolder b = (ViewHolder) second;
        int byDepth = Integer.compare(a.depth, b.depth);
        return byDepth != 0 ? byDepth : Integer.compare(System.identityHashCode(a), System.identityHashCode(b));
    }
}
