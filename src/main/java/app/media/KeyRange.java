/*
 * Immutable range between two ItemIndexKey endpoints with an inclusive flag. Equality compares
 * start, end and the flag. The hash chains start and end, then adds 1231 or 1237 for the flag, the
 * same constants Boolean.hashCode uses. The two endpoints are never checked against each other.
 */
package app.media;

public final class KeyRange {
    private static short[] encoded = {18139, 18157, 18148, 18157, 18155, 18172, 18145, 18151, 18150, 18080, 18171, 18172, 18153, 18170, 18172, 18101, 16392, 16388, 16449, 16458, 16448, 16409, 16469, 16473, 16401, 16408, 16407, 16413, 16405, 16412, 16394, 16442, 16395, 16406, 16394, 16394, 16412, 16413, 16452};

    // Decodes an XOR-masked slice of the string table.
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encoded[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public final boolean inclusive;

    public final ItemIndexKey start;

    public final ItemIndexKey end;

    public KeyRange(ItemIndexKey start, ItemIndexKey end, boolean inclusive) {
        this.start = start;
        this.end = end;
        this.inclusive = inclusive;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KeyRange)) {
            return false;
        }
        KeyRange other = (KeyRange) obj;
        // Endpoints are compared through SharedChecks.areEqual, and the flag with ==.
        return SharedChecks.areEqual(this.start, other.start) && SharedChecks.areEqual(this.end, other.end) && this.inclusive == other.inclusive;
    }

    @Override
    public int hashCode() {
        // Start is scaled first and end folded in after, so the two endpoints do not enter the
        // hash symmetrically.
        return SharedHelpers.hashStep(this.end, SharedHelpers.hashScaled(this.start)) + (this.inclusive ? 1231 : 1237);
    }

    @Override
    public String toString() {
        // The output lists start, end and inclusive in that order, each after its own decoded
        // label.
        return SharedHelpers.build(SharedHelpers.newBuilder().append(decode(0, 16, 18056)).append(this.start).append(decode(16, 22, 16420)).append(this.end)
                .append(decode(22, 39, 16505)).append(this.inclusive));
    }
}
