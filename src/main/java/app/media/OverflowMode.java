package app.media;

import kotlinx.coroutines.channels.BufferOverflow;

/**
 * What a full buffer does with one more value: the sender waits (SUSPEND, the default), the oldest
 * value is dropped, or the new one is. Kotlin's BufferOverflow, under the name the flows use.
 */
public enum OverflowMode {
    SUSPEND(BufferOverflow.SUSPEND),
    DROP_OLDEST(BufferOverflow.DROP_OLDEST),
    DROP_LATEST(BufferOverflow.DROP_LATEST);

    /** The default: the sender waits for room. */
    public static final OverflowMode DEFAULT = SUSPEND;

    public final BufferOverflow overflow;

    OverflowMode(BufferOverflow overflow) {
        this.overflow = overflow;
    }
}
