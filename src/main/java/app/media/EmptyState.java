/*
 * Stateless singleton variant of StateBase whose instances all compare equal to one another,
 * return one constant hash, and print a label rebuilt from a masked character table.
 */
package app.media;

public final class EmptyState extends StateBase {
    private static short[] ENCODED = {28879, 28904, 28912, 28903, 28906, 28911, 28898, 28866, 28903, 28914, 28903};
    public static final EmptyState INSTANCE = new EmptyState();

    /**
     * Each char is ENCODED[start + index] XOR key, so end - start chars result; the range 0..11
     * covers the whole table.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof EmptyState;
    }

    @Override
    public int hashCode() {
        return 1820449657;
    }

    @Override
    public String toString() {
        return decode(0, 11, 28806);
    }
}
