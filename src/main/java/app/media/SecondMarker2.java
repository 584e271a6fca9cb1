/*
 * A stateless key type extending BaseKey. Every instance equals every other instance, hashes to
 * one fixed constant and prints a fixed four-character label, so INSTANCE and any new object are
 * interchangeable as keys.
 */
package app.media;

public final class SecondMarker2 extends BaseKey {
    private static short[] encoded = {22798, 22811, 22814, 22813};
    public static final SecondMarker2 INSTANCE = new SecondMarker2(0);

    // Decodes an XOR-masked string from the table above.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public SecondMarker2() {
    }

    @Override
    public boolean equals(Object obj) {
        // Only the type is compared, since there are no fields. Paired with the fixed hashCode,
        // equal objects always hash alike.
        return this == obj || (obj instanceof SecondMarker2);
    }

    @Override
    public int hashCode() {
        return 2010121486;
    }

    @Override
    public String toString() {
        return decode(0, 4, 22876);
    }

    public SecondMarker2(int ignored) {
    }
}
