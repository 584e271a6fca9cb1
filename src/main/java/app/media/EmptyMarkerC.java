/*
 * Stateless DeviceKind marker: equality holds for any two instances of this class and the hash is
 * a constant, so INSTANCE and new objects act as one value. toString decodes all twelve table
 * entries with a single key.
 */
package app.media;

public final class EmptyMarkerC extends DeviceKind {
    /**
     * Built with the int constructor, whose argument is discarded.
     */
    public static final EmptyMarkerC INSTANCE = new EmptyMarkerC(0);
    private static short[] encodedChars = new short[] {
        17521, 17501, 17488, 17493, 17502, 17481, 17528, 17497, 17482, 17493, 17503, 17497
    };

    /**
     * Each output char is the table entry XOR key, keeping the low 16 bits, for indexes start up
     * to but not including end.
     */
    private static String decode(int start, int end, int key) {
    char[] decoded = new char[end - start];
    for (int i = 0; i < end - start; i++) {
        decoded[i] = (char) (encodedChars[start + i] ^ key);
    }
    return new String(decoded);
}

    public EmptyMarkerC() {}

    public EmptyMarkerC(int unused) {}

    @Override
    public String toString() {
        return decode(0, 12, 17468);
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof EmptyMarkerC;
    }

    @Override
    public int hashCode() {
        return -675294687;
    }
}
