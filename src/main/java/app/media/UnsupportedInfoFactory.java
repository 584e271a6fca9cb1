/*
 * Message-info factory that accepts no class: isSupported always returns false and messageInfoFor
 * always throws a state exception with a fixed decoded message. In a composite factory's loop it
 * is always skipped.
 */
package app.media;

public final class UnsupportedInfoFactory implements MessageInfoFactory {
    private static short[] encoded = {8657, 8685, 8684, 8694, 8613, 8694, 8685, 8682, 8688, 8681, 8673, 8613, 8683, 8672, 8691, 8672, 8695, 8613, 8679, 8672, 8613, 8678, 8676, 8681, 8681, 8672, 8673, 8619};

    // XOR-decodes a slice of the encoded table
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int j = 0; j < end - start; j++) {
            chars[j] = (char) (encoded[start + j] ^ key);
        }
        return new String(chars);
    }

    public UnsupportedInfoFactory() {
    }

    @Override // app.media.MessageInfoFactory
    public final MessageInfo2 messageInfoFor(Class cls) {
        // The message is fixed and does not include the class name, unlike the errors from the
        // composite factories.
        throw SharedHelpers.newStateException(decode(0, 28, 8581));
    }

    @Override // app.media.MessageInfoFactory
    public final boolean isSupported(Class cls) {
        return false;
    }

    public UnsupportedInfoFactory(int i) {
    }
}
