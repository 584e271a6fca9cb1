/*
 * A field-less value in which every instance equals every other. hashCode returns one fixed number
 * to match, and toString decodes a constant seven-character label.
 */
package app.media;

public final class EmptyValue extends BaseWrapper {
    private static short[] encodedChars = {23171, 23200, 23214, 23211, 23206, 23201, 23208};
    public static final EmptyValue INSTANCE = new EmptyValue(0);

    /**
     * Each char is encodedChars[index + i] XOR key, for i from 0 up to endIndex minus index.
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
        // The type match alone decides equality, so separately built instances still equal
        // INSTANCE.
        return this == other || (other instanceof EmptyValue);
    }

    @Override // java.lang.Object
    public int hashCode() {
        return 89470646;
    }

    @Override // java.lang.Object
    public String toString() {
        return decode(0, 7, 23247);
    }

    public EmptyValue() {
    }

    public EmptyValue(int unused) {
    }
}
