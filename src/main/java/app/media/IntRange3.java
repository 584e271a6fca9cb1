/*
 * Immutable pair of int bounds that the constructor validates. It rejects a negative start and an
 * end below start, so every instance satisfies 0 <= start <= end. An empty range such as (3, 3) is
 * accepted.
 */
package app.media;

public final class IntRange3 {
    private static short[] encoded = {2534, 2541, 2535, 2467, 2538, 2541, 2535, 2534, 2555, 2467, 2532, 2545, 2534, 2530, 2551, 2534, 2545, 2467, 2551, 2539, 2530, 2541, 2467, 2544, 2551, 2530, 2545, 2551, 9997, 9990, 9988, 9986, 10007, 9994, 10005, 9990, 10051, 10000, 10007, 9986, 10001, 10007, 10051, 9994, 9997, 9991, 9990, 10011, 19527, 19552, 19578, 19563, 19580, 19576, 19567, 19554, 19494, 19581, 19578, 19567, 19580, 19578, 19507, 22082, 22094, 22027, 22016, 22026, 22099};

    // Decodes an XOR-masked slice of the string table.
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encoded[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public final int start;
    public final int end;

    public IntRange3(final int start, final int end) {
        this.start = start;
        // The fields are assigned before the checks, but a failed check throws out of the
        // constructor, so no object with bad bounds is returned.
        this.end = end;
        // Start is checked first, so (-1, -5) fails with the start message and not the ordering
        // one.
        if (start < 0) {
            throw SharedHelpers.illegalArgument(decode(28, 48, 10083));
        }
        if (end < start) {
            throw SharedHelpers.illegalArgument(decode(0, 28, 2435));
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntRange3)) {
            return false;
        }
        IntRange3 other = (IntRange3) obj;
        return this.start == other.start && this.end == other.end;
    }

    @Override
    public int hashCode() {
        // For (2, 5) this gives 2*31 + 5 = 67.
        return (this.start * 31) + this.end;
    }

    @Override
    public String toString() {
        // Start is appended after its label, and end goes through appendIntAndClose with the
        // builder.
        return FormatUtils.appendIntAndClose(SharedHelpers.newBuilder().append(decode(48, 63, 19470)).append(this.start).append(decode(63, 69, 22126)), this.end);
    }
}
