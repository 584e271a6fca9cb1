package app.media;

import java.util.concurrent.TimeUnit;

/**
 * A gate that waiters pass once it is opened; it may be closed again behind a waiter that passed.
 */
public final class AwaitGate {
    private boolean open;

    public synchronized void open() {
        this.open = true;
        notifyAll();
    }

    /**
     * Waits until the gate is open or the timeout (in the unit given) passes; tells whether it opened. When it did
     * and closeAfter is set, it is closed again, so the next waiter waits for the next opening.
     */
    public synchronized boolean tryAwait(TimeUnit unit, long timeout, boolean closeAfter) {
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        try {
            while (!open) {
                long left = deadline - System.nanoTime();
                if (left <= 0) {
                    return false;
                }
                TimeUnit.NANOSECONDS.timedWait(this, left);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
        if (closeAfter) {
            open = false;
        }
        return true;
    }
}
