/*
 * A stateless key type extending BaseKey. Every instance equals every other instance, hashes to
 * one fixed constant and prints a fixed four-character label, so INSTANCE and any newly
 * constructed object act as the same key.
 */
package app.media;

public final class FirstMarker2 extends BaseKey {
    private static short[] encoded = {18387, 18368, 18389, 18384};
    public static final FirstMarker2 INSTANCE = new FirstMarker2(0);

    // Decodes an XOR-masked string from the table above.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public FirstMarker2() {
    }

    @Override
    public boolean equals(Object obj) {
        // Equality rests on type alone because the class holds no fields. Together with the
        // constant hashCode, this keeps equal objects hashing alike in hash-based collections.
        return this == obj || (obj instanceof FirstMarker2);
    }

    @Override
    public int hashCode() {
        return 2009625766;
    }

    @Override
    public String toString() {
        return decode(0, 4, 18322);
    }

    public FirstMarker2(int ignored) {
    }
}
