/*
 * Wraps an optional Throwable as a value. Equality and hash both depend only on cause, through the
 * shared helpers. toString decodes a 14-character prefix and then appends cause. The no-argument
 * constructor stores null as cause.
 */
package app.media;

public final class ThrowableWrapper extends BaseError {
    private static short[] encodedChars = {17640, 17615, 17607, 17602, 17627, 17628, 17611, 17542, 17613, 17615, 17627, 17629, 17611, 17555};
    public final Throwable cause;

    /**
     * XORs encodedChars over [index, endIndex) with key; the whole table is one label.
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
            // Only cause is compared, and it goes through the shared equality helper.
            return (other instanceof ThrowableWrapper) && SharedChecks.areEqual(this.cause, ((ThrowableWrapper) other).cause);
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        return SharedHelpers.hashOf(this.cause);
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder sb = SharedHelpers.newBuilder().append(decode(0, 14, 17582));
        return StringUtils.appendValueToSignal(this.cause, sb);
    }

    public ThrowableWrapper(Throwable cause) {
        this.cause = cause;
    }

    public ThrowableWrapper() {
        this(null);
    }
}
