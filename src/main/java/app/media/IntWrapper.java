/*
 * An immutable wrapper around a single int that uses value equality, and whose hash is the int
 * itself.
 */
package app.media;

public final class IntWrapper {
    /**
     * ZERO is an IntWrapperFactory built with 0, not an IntWrapper instance.
     */
    public static final IntWrapperFactory ZERO = new IntWrapperFactory(0);
    public final int value;

    private static final String decode(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encoded[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public IntWrapper(int i) {
        this.value = i;
    }

    @Override
    public boolean equals(Object obj) {
        int i = this.value;
        // No identity shortcut is needed, because instanceof is false for null and two equal ints
        // give true.
        return (obj instanceof IntWrapper) && i == ((IntWrapper) obj).value;
    }

    @Override
    public int hashCode() {
        return this.value;
    }

    @Override
    public String toString() {
        int i = this.value;
        // The decoded prefix is followed by the wrapped int.
        return BuilderHelpers.finishWithInt(CoreHelpers.newStringBuilder().append(decode(0, 22, 24217)), i);
    }

    private static short[] encoded = {24277, 24312, 24288, 24310, 24300, 24301, 24285, 24304, 24299, 24316, 24314, 24301, 24304, 24310, 24311, 24241, 24303, 24312, 24309, 24300, 24316, 24228};
}
