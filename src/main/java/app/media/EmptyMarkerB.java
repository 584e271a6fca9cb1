/*
 * Stateless DeviceKind marker whose instances are all equal and share a constant hash, so code can
 * use INSTANCE or a new object interchangeably. toString decodes the ten-entry table with one
 * fixed key.
 */
package app.media;

public final class EmptyMarkerB extends DeviceKind {
    /**
     * The int argument has no effect; both constructors build identical objects.
     */
    public static final EmptyMarkerB INSTANCE = new EmptyMarkerB(0);
    private static short[] encodedChars = new short[] {
        21188, 21224, 21218, 21222, 21197, 21228, 21247, 21216, 21226, 21228
    };

    /**
     * Produces end minus start chars, each being a table entry XOR key cut to 16 bits.
     */
    private static String decode(int start, int end, int key) {
    char[] decoded = new char[end - start];
    for (int i = 0; i < end - start; i++) {
        decoded[i] = (char) (encodedChars[start + i] ^ key);
    }
    return new String(decoded);
}

    public EmptyMarkerB() {}

    public EmptyMarkerB(int unused) {}

    @Override
    public String toString() {
        return decode(0, 10, 21129);
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof EmptyMarkerB;
    }

    @Override
    public int hashCode() {
        return -240366411;
    }
}
