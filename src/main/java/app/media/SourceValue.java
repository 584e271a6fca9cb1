/*
 * Immutable value that wraps one CounterState and uses that state for equality and hashing.
 * toString appends the state after a decoded 31-entry prefix through ComposeChanges.
 */
package app.media;

public final class SourceValue extends ValueBase {
    public final CounterState source;

    public SourceValue(CounterState source) {
        this.source = source;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SourceValue)) return false;

        SourceValue that = (SourceValue) other;
        // Two values are equal exactly when SharedChecks.areEqual accepts their sources, so this
        // type adds no rules of its own.
        return SharedChecks.areEqual(this.source, that.source);
    }

    @Override
    public int hashCode() {
        // Hashes through source.hashCode, so a null source throws here, and a CounterState whose
        // hash changes makes this hash change as well.
        return this.source.hashCode();
    }

    /**
     * Each char is encodedChars[start + i] XOR key, cut to 16 bits, for i from zero up to end
     * minus start.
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
        // The slice 0–31 covers all 31 table entries.
        StringBuilder sb = SharedHelpers.newBuilder()
        .append(decode(0, 31, 23984));
        return ComposeChanges.appendAndFinish(this.source, sb);
    }

    private static short[] encodedChars = new short[] {
        24035, 24009, 24003, 24004,
        24021, 24029, 24056, 24021,
        24017, 24028, 24004, 24024,
        23960, 24003, 24009, 24003,
        24004, 24021, 24029, 24056,
        24021, 24017, 24028, 24004,
        24024, 24053, 24006, 24021,
        24030, 24004, 23949
    };
}
