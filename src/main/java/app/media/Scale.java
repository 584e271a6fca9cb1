/*
 * Holds horizontal and vertical float scale factors and prints them joined by one separator
 * character.
 */
package app.media;

public class Scale {
    public float scaleX;
    public float scaleY;

    /**
     * The no-argument form starts at identity scale, 1.0 on both axes.
     */
    public Scale() {
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
    }

    // Leaves both factors at 0.
    public Scale(int i) {
    }

    @Override
    public String toString() {
        // Output is scaleX, the separator, then scaleY, using Java's float-to-text conversion, so
        // the identity scale prints as 1.0 on each side.
        return StringBuilders.newBuilder().append(this.scaleX).append(Scale.decodeString(0, 1, 16594)).append(this.scaleY).toString();
    }

    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (Scale.encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

    private static short[] encodedStrings = {16554};
}
