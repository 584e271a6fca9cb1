/*
 * Immutable value that wraps one ValueReference and takes its equality and hash from it. toString
 * appends the reference after a decoded 18-entry prefix through ComposeChanges.
 */
package app.media;

public final class ReferenceValue extends ValueBase {
    public final ValueReference value;

    public ReferenceValue(ValueReference value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ReferenceValue)) return false;

        ReferenceValue that = (ReferenceValue) other;
        // Equality is delegated to SharedChecks.areEqual rather than calling value.equals
        // directly.
        return SharedChecks.areEqual(this.value, that.value);
    }

    @Override
    public int hashCode() {
        // Calls value.hashCode directly, so a null reference throws here even though equals goes
        // through SharedChecks.
        return this.value.hashCode();
    }

    /**
     * XORs entries start to end of the table with key and keeps 16 bits of each as a char.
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
        // The slice 0–18 covers the whole 18-entry table.
        StringBuilder sb = SharedHelpers.newBuilder()
        .append(decode(0, 18, 22718));
        return ComposeChanges.appendAndFinish(this.value, sb);
    }

    private static short[] encodedChars = new short[] {
        22771, 22747, 22730, 22751,
        22746, 22751, 22730, 22751,
        22678, 22739, 22747, 22730,
        22751, 22746, 22751, 22730,
        22751, 22659
    };
}
