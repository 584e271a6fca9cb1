package app.media;

import java.util.LinkedList;
import java.util.Queue;

/**
 * A pool's items of one size: the idle ones in a queue, and how many it has handed out.
 */
public class Bucket {
    public final int itemSize;
    public final int maxSize;
    public final Queue queue = new LinkedList();
    public int allocated;

    public Bucket(int itemSize, int maxSize, int allocated) {
        this.itemSize = itemSize;
        this.maxSize = maxSize;
        this.allocated = allocated;
    }
}
