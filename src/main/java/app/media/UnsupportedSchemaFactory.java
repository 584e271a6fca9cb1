/*
 * Schema factory that supports nothing: isSupported always returns false and schemaFor always
 * throws a state exception with a fixed decoded message. CompositeSchemaFactory's loop always
 * skips such an entry, so schemaFor here is reached only by direct calls.
 */
package app.media;

public final class UnsupportedSchemaFactory implements SchemaFactory {
    private static short[] encoded = {7320, 7332, 7333, 7359, 7404, 7359, 7332, 7331, 7353, 7328, 7336, 7404, 7330, 7337, 7354, 7337, 7358, 7404, 7342, 7337, 7404, 7343, 7341, 7328, 7328, 7337, 7336, 7394};

    // XOR-decodes a slice of the encoded table
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int j = 0; j < end - start; j++) {
            chars[j] = (char) (encoded[start + j] ^ key);
        }
        return new String(chars);
    }

    public UnsupportedSchemaFactory() {
    }

    @Override // app.media.SchemaFactory
    public final boolean isSupported(Class cls) {
        return false;
    }

    @Override // app.media.SchemaFactory
    public final MessageClassSchema schemaFor(Class cls) {
        throw SharedHelpers.newStateException(decode(0, 28, 7372));
    }

    /**
     * Same as the no-argument constructor; the int is ignored.
     */
    public UnsupportedSchemaFactory(int i) {
    }
}
