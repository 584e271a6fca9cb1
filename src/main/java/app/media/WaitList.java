package app.media;

import android.util.SparseIntArray;

/**
 * The stable ids that a detector's ids map to, both ways. Stable ids come from one counter shared by every list,
 * read and bumped under LOCK.
 */
public final class WaitList {
    public static final Object LOCK = new Object();
    public static int nextId;
    public final SparseIntArray ids = new SparseIntArray();
    public final SparseIntArray reverseIds = new SparseIntArray();
}
