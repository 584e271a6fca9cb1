/*
 * Holds an immutable flag and count with value equality. The three-argument constructor derives
 * the flag from a bit of its second argument and fixes the count at 1024, so the no-argument
 * constructor ends up enabled.
 */
package garteto.imagemapping;

import org.jetbrains.annotations.NotNull;

public final class ToggleCount
{
    public final boolean enabled;
    public final int count;

    private static String decode(final int n, final int n2, final int n3) {
        final char[] array = new char[n2 - n];
        for (int i = 0; i < n2 - n; ++i) {
            array[i] = (char)(ToggleCount.encoded[n + i] ^ n3);
        }
        return new String(array);
    }

    /**
     * Trace: n = 3 has its low bit set, so enabled becomes true even though b is false, and count
     * becomes 1024.
     */
    public ToggleCount() {
        this(false, 3, 0);
    }

    public ToggleCount(final boolean enabled, final int count) {
        this.enabled = enabled;
        this.count = count;
    }

    /**
     * marker is ignored; enabled is b OR the low bit of n, and count is always 1024 whatever n
     * holds.
     */
    public ToggleCount(final boolean b, final int n, final int marker) {
        this((n & 0x1) != 0x0 || b, 1024);
    }

    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof ToggleCount && this.enabled == ((ToggleCount)o).enabled && this.count == ((ToggleCount)o).count);
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the same constants Boolean.hashCode uses; equal instances give equal
        // hashes, which keeps hashCode consistent with equals.
        return ((this.enabled ? 1231 : 1237) * 31 + this.count);
    }

    @Override
    public final @NotNull String toString() {
        // Joins three decoded table slices (0-28, 29-42, 43) around the two field values.
        return new StringBuilder(decode(0, 29, 28768)).append(this.enabled).append(decode(29, 43, 19644)).append(this.count).append(decode(43, 44, 23642)).toString();
    }

    private static short[] encoded;

    static {
        ToggleCount.encoded = new short[] {
                28722, 28677, 28691, 28681, 28698, 28677, 28707, 28687, 28686, 28678,
                28681, 28679, 28744, 28677, 28686, 28673, 28674, 28684, 28677, 28676,
                28722, 28677, 28691, 28681, 28698, 28681, 28686, 28679, 28765, 19600,
                19612, 19672, 19673, 19674, 19677, 19657, 19664, 19656, 19695, 19669,
                19654, 19673, 19585, 23667
        };
    }
}
