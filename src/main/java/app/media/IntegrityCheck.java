/*
 * Fixes a reference hash when the class loads, compares it on demand with ArrayUtil.computeHash,
 * and throws an assertion on a mismatch outside debug mode. The static initializer hashes the id
 * from ArrayBuilder.current(). If that call throws, the throwable is wrapped by
 * ArrayFactory.errorValue, and a FailedCall result is replaced by the Long from
 * ClockSource2.nullLong() before CollectionFactory.hashOf runs.
 */
package app.media;

public abstract class IntegrityCheck {

    public static final long expectedHash;

    static {
        Object source;
        try {
            source = ArrayBuilder.current().getId();
        } catch (Throwable th) {
            source = ArrayFactory.errorValue(th);
        }
        Long fallback = ClockSource2.nullLong();
        // Whatever is hashed here becomes final for the process lifetime, so isIntegrityOk
        // compares every later call against this one value.
        expectedHash = CollectionFactory.hashOf(source instanceof FailedCall ? fallback : source);
    }

    public static final boolean isIntegrityOk() {
        return expectedHash == ArrayUtil.computeHash();
    }

    public static final void verifyIntegrity() {
        // In debug mode isIntegrityOk is not called at all. Otherwise a mismatch throws an
        // assertion built from ArrayUtil.defaultMessage() and a decoded text.
        if (!RequestOptions.debugMode && !isIntegrityOk()) {
            StringBuilder builder = SharedHelpers.newBuilder().append(decode(0, 52, -9987));
            throw SharedHelpers.newAssertion(ArrayUtil.defaultMessage(), builder);
        }
    }

    private static short[] encoded = new short[]{
            -10071, -10091, -10092, -10098, -10019, -10096, -10104, -10098, -10103, -10019, -10097, -10104, -10093, -10019, -10094, -10093, -10019, -10103, -10091, -10088, -10019, -10096, -10084, -10092, -10093,
            -10019, -10103, -10091, -10097, -10088, -10084, -10087, -10042, -10019, -10081, -10104, -10103, -10019, -10092, -10098, -10019, -10097, -10104, -10093, -10093, -10092, -10093, -10086, -10019,
            -10094, -10093, -10019
    };

    // Decodes a slice of the XOR-masked table
    private static String decode(int start, int end, final int xor) {
        char[] chars = new char[end - start];
        for (int j = 0; j < end - start; j++)
            chars[j] = (char)(encoded[start + j] ^ xor);
        return new String(chars);
    }
}
