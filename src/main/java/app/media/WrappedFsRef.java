/*
 * A value wrapper around one Wrapped object. equals compares it with the shared equality helper,
 * hashCode delegates straight to wrapped.hashCode(), and toString appends it after a decoded
 * 23-character prefix. The constructor stores the argument without any check.
 */
package app.media;

public final class WrappedFsRef extends BaseWrapper {
    private static short[] encodedChars = {22634, 22604, 22618, 22618, 22620, 22602, 22602, 22545, 22622, 22620, 22615, 22620, 22603, 22616, 22605, 22620, 22621, 22640, 22612, 22616, 22622, 22620, 22532};
    public final Wrapped wrapped;

    /**
     * Each output char is encodedChars[index + i] XOR key.
     */
    private static String decode(int index, int endIndex, int key) {
        char[] decoded = new char[(endIndex - index)];
        for (int i = 0; i < (endIndex - index); i++) {
            decoded[i] = (char) (encodedChars[index + i] ^ key);
        }
        return new String(decoded);
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this != other) {
            return (other instanceof WrappedFsRef) && SharedChecks.areEqual(this.wrapped, ((WrappedFsRef) other).wrapped);
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Equal wrappers hash equally as long as Wrapped keeps its own equals and hashCode
        // consistent.
        return this.wrapped.hashCode();
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder sb = SharedHelpers.newBuilder().append(decode(0, 23, 22585));
        return StringUtils.appendValueToSignal(this.wrapped, sb);
    }

    public WrappedFsRef(Wrapped wrapped) {
        this.wrapped = wrapped;
    }
}
