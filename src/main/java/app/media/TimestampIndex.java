/*
 * Holds a payload, a microsecond timestamp, an index and a TimestampTable. indexOfTime scans the
 * table's times array for the first unused slot, and throws if any stored time is later than the
 * requested one. equals and hashCode cover all four fields.
 */
package app.media;

import com.facebook.android.exoplayer2.util.Util;

public final class TimestampIndex {
    public Object payload;
    public long timestampUs;
    public TimestampTable timestamps;
    public int index;
    private static short[] encoded = {-2338, -2345, -2363, -2333, -2344, -2362, -2342, -2345, -2353, -2349, -2350, -2313, -2350, -2363};

    // Decodes the XOR-encoded slice [start, end) of the string table.
    private static String decode(final int start, final int end, final int key) {
        final var array = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            array[i] = (char)(encoded[start + i] ^ key);
        }
        return new String(array);
    }

    public TimestampIndex() {
        // Starts from TimestampTable.EMPTY so indexOfTime can run before a real table is assigned.
        this.timestamps = TimestampTable.EMPTY;
    }

    public int indexOfTime(final long n) {
        final TimestampTable table = this.timestamps;
        int i = 0;
        while (true) {
            final long[] times = table.times;
            // The scan stops at the array end or at the first Long.MIN_VALUE entry, which marks a
            // slot as unused.
            if (i >= times.length || times[i] == Long.MIN_VALUE) {
                break;
            }
            // n must be at least every filled entry before the marker. The first stored time
            // greater than n throws.
            if (n < times[i]) {
                throw SharedHelpers.newException(decode(0, 14, -2378));
            }
            ++i;
        }
        // With times {10, 20, MIN} and n 25, i stops at 2 and 2 is returned. With {10, 20} and n
        // 25, i reaches the length 2, so the result is -1.
        if (i >= table.times.length) {
            return -1;
        }
        return i;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || !this.getClass().equals(o.getClass())) {
            return false;
        }
        final TimestampIndex timestampIndex = (TimestampIndex)o;
        return Util.areEqual(this.payload, timestampIndex.payload) && this.index == timestampIndex.index && this.timestampUs == timestampIndex.timestampUs && Util.areEqual(this.timestamps, timestampIndex.timestamps);
    }

    @Override
    public int hashCode() {
        // Seeded with 6727. Payload and index are folded in first, then the timestamp and a
        // constant 0 through mixLong, and the table last through finishHash.
        final int base = ((6727 + CollectionFactory.hashOrZero(this.payload)) * 31 + this.index) * 31;
        final int mixed = ArrayBuilder.mixLong(0L, ArrayBuilder.mixLong(this.timestampUs, base)) * 31;
        return SharedHelpers.finishHash(this.timestamps, mixed);
    }
}
