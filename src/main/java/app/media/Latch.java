package app.media;

import java.util.concurrent.CountDownLatch;

/**
 * Waits on latches.
 */
public final class Latch {
    private Latch() {
    }

    /** Waits until the latch opens. */
    public static void awaitLatch(CountDownLatch latch) throws InterruptedException {
        latch.await();
    }
}
