/*
 * Holds a single Payload and renders it after a fixed text prefix.
 */
package app.media;

public final class WrappedValue {
    public final Payload value;

    public WrappedValue(Payload payload) {
        this.value = payload;
    }

    @Override
    public final String toString() {
        // The prefix goes into the builder first and the payload is appended after it, so the
        // output ends with the payload's own string form.
        return BuilderUtil.appendAndBuild(this.value, StringBuilders.newBuilder().append(WrappedValue.decodeString(0, 9, 28797)));
    }

    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (WrappedValue.encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

    private static short[] encodedStrings = {28714, 28700, 28692, 28681, 28696, 28687, 28728, 28735, 28757};
}
