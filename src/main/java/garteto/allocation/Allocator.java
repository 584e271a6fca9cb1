package garteto.allocation;

/**
 * The player's buffer memory: how many bytes the buffers may hold, and whether a reset of the
 * buffer policy trims it to nothing.
 */
public final class Allocator {
    public final boolean trimOnReset;
    public int targetBufferSize;

    public Allocator() {
        this(true);
    }

    public Allocator(boolean trimOnReset) {
        this.trimOnReset = trimOnReset;
    }

    public synchronized void setTargetBufferSize(int targetBufferSize) {
        this.targetBufferSize = targetBufferSize;
    }
}
