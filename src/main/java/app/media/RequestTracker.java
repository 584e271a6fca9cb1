/*
 * Keeps ViewHolder entries in a TreeSet ordered by an ItemComparator and has a config that is
 * created lazily. unregister removes a holder only when its node is present and fails otherwise.
 * toString shows the set's contents in comparator order.
 */
package app.media;

import java.util.Comparator;
import java.util.TreeSet;
import kotlin.Lazy;

public final class RequestTracker {
    private static short[] ENCODED = {-1873, -1906, -1893, -1889, -1917, -1864, -1916, -1895, -1889, -1906, -1905, -1864, -1906, -1889, -1851, -1895, -1906, -1914, -1916, -1891, -1906, -1845, -1912, -1910, -1913, -1913, -1906, -1905, -1845, -1916, -1915, -1845, -1910, -1915, -1845, -1890, -1915, -1910, -1889, -1889, -1910, -1912, -1917, -1906, -1905, -1845, -1915, -1916, -1905, -1906};

    // XOR-decodes the slice [start, end) of ENCODED with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (key ^ ENCODED[start + index]);
        }
        return new String(chars);
    }

    public final Lazy config;
    public final Comparator comparator;
    /**
     * A TreeSet finds entries with its comparator, so remove deletes the entry that compares as 0,
     * not the one that is equal by equals.
     */
    public final TreeSet queue;

    public final void unregister(ViewHolder viewHolder) {
        if (ValueUtil.isPresent(viewHolder.node)) {
            queue.remove(viewHolder);
            return;
        }
        // If fail were to return, the throw null that follows raises a NullPointerException, so
        // the method never returns normally along this path.
        ErrorReporter.fail(decode(0, 50, -1813));
        throw null;
    }

    @Override
    public final String toString() {
        return queue.toString();
    }

    public RequestTracker() {
        // The config is created on first access, not here.
        Lazy lazy = LazyFactory.create(SharedConstants.DEFAULT_MODE, ConfigProvider.INSTANCE);
        this.config = lazy;
        ItemComparator itemComparator = new ItemComparator(0);
        this.comparator = itemComparator;
        this.queue = new TreeSet(itemComparator);
    }
}
