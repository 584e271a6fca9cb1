/*
 * Immutable value that wraps one TargetInfo and takes its equality and hash from it. toString
 * appends the target after a decoded 32-entry prefix through ComposeChanges.
 */
package app.media;

public final class TargetValue extends ValueBase {
    public final TargetInfo target;

    public TargetValue(TargetInfo target) {
        this.target = target;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TargetValue)) return false;

        TargetValue that = (TargetValue) other;
        // Equality goes through SharedChecks.areEqual, so two values match exactly when their
        // targets do.
        return SharedChecks.areEqual(this.target, that.target);
    }

    @Override
    public int hashCode() {
        // Calls target.hashCode directly, so a null target throws here, and the hash follows
        // whatever TargetInfo defines.
        return this.target.hashCode();
    }

    /**
     * XORs each entry from start up to but not including end with key and keeps 16 bits as a char;
     * indexes past the table throw.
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
        // The slice 0–32 covers the whole 32-entry table.
        StringBuilder sb = SharedHelpers.newBuilder()
        .append(decode(0, 32, 16729));
        return ComposeChanges.appendAndFinish(this.target, sb);
    }

    private static short[] encodedChars = new short[] {
        16652, 16682, 16700, 16683,
        16668, 16687, 16700, 16695,
        16685, 16663, 16694, 16685,
        16688, 16703, 16688, 16698,
        16696, 16685, 16688, 16694,
        16695, 16753, 16684, 16682,
        16700, 16683, 16668, 16687,
        16700, 16695, 16685, 16740
    };
}
