/*
 * Immutable pair of long values first and second with value equality, hashing and a text form.
 * equals compares the primitives with == in field order. hashCode seeds from first and appends
 * second through the long hash helpers in CommonUtils, matching the fields equals uses.
 */
package app.media;

public final class LongPair {
    private static short[] encoded = new short[]{20367, 20412, 20393, 20385, 20354, 20385, 20397, 20399, 20410, 20391, 20385, 20384, 20376, 20399, 20386, 20411, 20395, 20454, 20386, 20391, 20384, 20395, 20467, 21637, 21641, 21706, 21702, 21701, 21724, 21700, 21703, 21652};

    /**
     * XOR-decodes encoded[i..i2) with key i3 into the toString fragments.
     */
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[(i2 - i)];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encoded[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public final long first;
    public final long second;

    public LongPair(long j, long j2) {
        this.first = j;
        this.second = j2;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LongPair)) {
            return false;
        }
        LongPair longPair = (LongPair) obj;
        if (this.first != longPair.first) {
            return false;
        }
        return this.second == longPair.second;
    }

    @Override
    public int hashCode() {
        // Uses the long-specific helpers so both full 64-bit values feed the hash.
        return CommonUtils.longHashAppend(this.second, CommonUtils.longHashStart(this.first));
    }

    @Override
    public String toString() {
        StringBuilder builder = CommonUtils.newStringBuilder();
        builder.append(decode(0, 23, 20430));
        builder.append(this.first);
        builder.append(decode(23, 32, 21673));
        // Second is appended and the string closed by a long-specific finisher.
        return ToStringEndings.finishWithLong(builder, this.second);
    }
}
