/*
 * Holds two values, the first fixed and the second replaceable, and toString places them between
 * two fixed text fragments.
 */
package app.media;

public final class Pair3 {
    public final Object first;
    /**
     * Not final, so callers may replace it after construction, while first stays as given.
     */
    public Object second;

    public Pair3(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final String toString() {
        // Output is a prefix, first, a separator fragment, then second; StringBuilder writes a
        // null value as the text null.
        StringBuilder builder = StringBuilders.newBuilder();
        builder.append(Pair3.decodeString(0, 14, 28979));
        builder.append(this.first);
        builder.append(Pair3.decodeString(14, 21, 19482));
        builder.append(this.second);
        return StringBuilders.build(builder);
    }

    /**
     * Each fragment is XOR-decoded from its own range of encodedStrings with its own key, so a
     * range and its key must stay paired.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (Pair3.encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

    private static short[] encodedStrings = {29047, 29018, 29013, 29013, 29000, 28995, 28993, 29014, 28997, 29018, 29020, 28998,
            28992, 28942, 19510, 19514, 19572, 19583, 19554, 19566, 19495};
}
