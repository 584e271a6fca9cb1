package app.media;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * A pool of counted references (PooledReference.java): a reference whose count falls to zero releases its value
 * and goes back on the free queue, to be handed out again.
 */
public final class ResourcePool {
    public final Queue freeQueue = new ConcurrentLinkedQueue();
}
