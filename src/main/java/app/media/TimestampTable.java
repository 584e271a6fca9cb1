package app.media;

import java.util.Arrays;

/**
 * The times of a period's marked points, in microseconds and in order; a Long.MIN_VALUE slot marks
 * the point at the end. EMPTY has none.
 */
public final class TimestampTable {
    public static final TimestampTable EMPTY = new TimestampTable(new long[0]);

    public final long[] times;

    public TimestampTable(long[] times) {
        this.times = times;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TimestampTable && Arrays.equals(this.times, ((TimestampTable) other).times);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.times);
    }
}
