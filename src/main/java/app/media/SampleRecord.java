/*
 * Immutable value of a timestamp, scale, offset and count, with field-wise equality, a hash that
 * mixes all four fields, and a labelled text form. The labels are rebuilt by decode from the
 * encoded table each time toString runs.
 */
package app.media;

public final class SampleRecord {
    public final long timestamp;
    public final float scale;
    public final float offset;
    public final int count;

    @Override
    public boolean equals(Object that) {
        var other = that;
        // Any argument that is not a SampleRecord, including null, becomes null and compares
        // unequal.
        other = other instanceof SampleRecord ? (SampleRecord) other : null;
        boolean equals;
        if (other == null) {
            equals = false;
        } else {
            // The floats are compared with ==, so 0.0f and -0.0f match and a NaN field never
            // matches.
            if (((SampleRecord) other).scale == this.scale
                    && ((SampleRecord) other).offset == this.offset
                    && ((SampleRecord) other).timestamp == this.timestamp
                    && ((SampleRecord) other).count == this.count) {
                equals = true;
            } else {
                equals = false;
            }
        }
        return equals;
    }

    @Override
    public String toString() {
        // The labelled builder is passed together with count to ComposeChanges.finishWithInt,
        // which returns the final string.
        return ComposeChanges.finishWithInt(SharedHelpers.newBuilder()
                .append(decode(0x0, 0x27, 21924))
                .append(this.scale)
                .append(decode(0x27, 0x3f, 21239))
                .append(this.offset)
                .append(decode(0x3f, 0x4d, 24192))
                .append(this.timestamp)
                .append(decode(0x4d, 0x57, 21417)), this.count);
    }

    @Override
    public int hashCode() {
        // The hash starts from the float bits of scale, mixes in offset and then timestamp, and
        // finally adds count.
        return ComposeChanges.hashLong(this.timestamp, SharedHelpers.combineFloatHash(SharedHelpers.floatBits(this.scale), this.offset)) + this.count;
    }

    /**
     * Each entry of encoded from start (inclusive) to end (exclusive) is XOR-ed with key and cast
     * to a char.
     */
    private static String decode(int start, int end, int key) {
        int length = end - start;
        var chars = new char[length];
        for (int j = 0; j < end - start; j++) {
            chars[j] = (char) (encoded[j + start] ^ key);
        }
        return new String(chars);
    }

    /**
     * The argument order (scale, offset, count, timestamp) differs from the field order, and
     * because scale and offset are both floats, swapping them still compiles.
     */
    public SampleRecord(float scale, float offset, int count, long timestamp) {
        super();
        this.scale = scale;
        this.offset = offset;
        this.timestamp = timestamp;
        this.count = count;
    }

    private static short[] encoded = {22006, 21963, 21968, 21957, 21974, 21981, 22007, 21959, 21974, 21963, 21960, 21960,
            21985, 21970, 21953, 21962, 21968, 21900, 21970, 21953, 21974, 21968, 21965, 21959, 21957, 21960, 22007,
            21959, 21974, 21963, 21960, 21960, 22004, 21965, 21980, 21953, 21960, 21975, 21913, 21211, 21151, 21144,
            21125, 21150, 21133, 21144, 21145, 21123, 21142, 21147, 21156, 21140, 21125, 21144, 21147, 21147, 21159,
            21150, 21135, 21138, 21147, 21124, 21194, 24236, 24309, 24304, 24308, 24297, 24301, 24293, 24269, 24297,
            24300, 24300, 24297, 24307, 24253, 21381, 21453, 21452, 21471, 21440, 21450, 21452, 21472, 21453, 21396};

}
