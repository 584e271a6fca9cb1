package app.media;

import kotlin.ranges.IntRange;

public final class IntRanges {
    private IntRanges() {
    }

    /**
     * The ints from start up to, not including, end; empty when end is not above start.
     */
    public static IntRange until(int start, int end) {
        return end <= start ? IntRange.Companion.getEMPTY() : new IntRange(start, end - 1);
    }
}
