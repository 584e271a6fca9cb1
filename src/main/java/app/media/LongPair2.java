/*
 * Immutable pair of long values with exact equality on both. The hash is seeded from first and
 * mixes in second. toString renders each value through Constants.colorToString, and the second
 * value's text plus the builder go to FormatUtils.appendAndClose.
 */
package app.media;

public final class LongPair2 {
    private static short[] encoded = {18815, 18761, 18752, 18761, 18767, 18776, 18757, 18755, 18754, 18799, 18755, 18752, 18755, 18782, 18783, 18692, 18783, 18761, 18752, 18761, 18767, 18776, 18757, 18755, 18754, 18788, 18765, 18754, 18760, 18752, 18761, 18799, 18755, 18752, 18755, 18782, 18705, 18853, 18857, 18938, 18924, 18917, 18924, 18922, 18941, 18912, 18918, 18919, 18891, 18920, 18922, 18914, 18926, 18939, 18918, 18940, 18919, 18925, 18890, 18918, 18917, 18918, 18939, 18868};

    // Decodes an XOR-masked slice of the string table.
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encoded[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public final long first;
    public final long second;

    public LongPair2(long first, long second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LongPair2)) {
            return false;
        }
        LongPair2 longPair2 = (LongPair2) obj;
        return this.first == longPair2.first && this.second == longPair2.second;
    }

    @Override
    public int hashCode() {
        // First seeds the hash and second is mixed in afterwards, so the order of the values
        // matters.
        int hash = SharedHelpers.hashLong(this.first);
        return SharedHelpers.hashStepLong(this.second, hash);
    }

    @Override
    public String toString() {
        // The cast to Object makes the builder use append(Object) on whatever colorToString
        // returns.
        StringBuilder builder = SharedHelpers.newBuilder().append(decode(0, 37, 18732)).append((Object) Constants.colorToString(this.first)).append(decode(37, 64, 18825));
        return FormatUtils.appendAndClose(Constants.colorToString(this.second), builder);
    }
}
