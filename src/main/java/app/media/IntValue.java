/*
 * Immutable value that wraps one int, with equality and hash taken from that number alone.
 * toString appends the number after a decoded 49-entry prefix through ComposeChanges.
 */
package app.media;

public final class IntValue extends ValueBase {
    public final int number;

    /**
     * The constructor accepts any int, including zero and negative values, without checking it.
     */
    public IntValue(int number) {
        this.number = number;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof IntValue)) return false;

        IntValue that = (IntValue) other;
        return this.number == that.number;
    }

    @Override
    public int hashCode() {
        // The hash is the number itself, so equal values hash equal; for example, 7 hashes to 7
        // and -1 hashes to -1.
        return this.number;
    }

    /**
     * Builds chars start to end from encodedChars XOR key, keeping the low 16 bits; start greater
     * than end throws.
     */
    private static String decode(int start, int end, int key) {
    char[] decoded = new char[end - start];
    for (int i = 0; i < end - start; i++) {
        decoded[i] = (char) (encodedChars[start + i] ^ key);
    }
    return new String(decoded);
}

    @Override
    public String toString() {
        // The slice 0–49 covers every entry of the 49-entry table.
        StringBuilder sb = SharedHelpers.newBuilder()
        .append(decode(0, 49, 18120));
        return ComposeChanges.appendIntAndFinish(sb, this.number);
    }

    private static short[] encodedChars = new short[] {
        18075, 18109, 18104, 18104,
        18087, 18106, 18108, 18093,
        18092, 18059, 18087, 18086,
        18094, 18081, 18095, 18109,
        18106, 18089, 18108, 18081,
        18087, 18086, 18077, 18104,
        18092, 18089, 18108, 18093,
        18074, 18093, 18105, 18109,
        18093, 18107, 18108, 18144,
        18110, 18081, 18092, 18093,
        18087, 18073, 18109, 18089,
        18084, 18081, 18108, 18097,
        18165
    };
}
