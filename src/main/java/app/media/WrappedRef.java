/*
 * Holds one TypedParcelable without being parcelable itself. The constructor runs the not-null
 * check on wrapped before storing it. equals and hashCode use only that field, and toString prints
 * a decoded 14-character prefix followed by the value.
 */
package app.media;

public final class WrappedRef extends BaseWrapper {
    private static short[] encodedChars = {22661, 22690, 22698, 22703, 22710, 22705, 22694, 22763, 22694, 22705, 22705, 22700, 22705, 22782};
    public final TypedParcelable wrapped;

    /**
     * XORs encodedChars over [index, endIndex) with key.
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
            return (other instanceof WrappedRef) && SharedChecks.areEqual(this.wrapped, ((WrappedRef) other).wrapped);
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        return this.wrapped.hashCode();
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder sb = SharedHelpers.newBuilder().append(decode(0, 14, 22723));
        return StringUtils.appendValueToSignal(this.wrapped, sb);
    }

    public WrappedRef(TypedParcelable wrapped) {
        super();
        // The not-null check runs before wrapped is stored, and hashCode below dereferences
        // wrapped with no guard of its own.
        SharedChecks.checkNotNull(wrapped, 1);
        this.wrapped = wrapped;
    }
}
