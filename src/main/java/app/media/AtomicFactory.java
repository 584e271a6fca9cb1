package app.media;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes the media code's atomic counters.
 */
public final class AtomicFactory {
    private AtomicFactory() {
    }

    /** A counter starting at zero. */
    public static AtomicInteger newAtomicInteger() {
        return ArrayUtil.newAtomicInteger();
    }
}
