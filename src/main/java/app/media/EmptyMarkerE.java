/*
 * Stateless DeviceKind marker: any two instances compare equal and share a constant hash, so
 * INSTANCE can stand for all of them. toString decodes the whole twelve-entry table with one key.
 */
package app.media;

public final class EmptyMarkerE extends DeviceKind {
    /**
     * Built through the int constructor, whose argument has no effect.
     */
    public static final EmptyMarkerE INSTANCE = new EmptyMarkerE(0);
    private static short[] encodedChars = new short[] {
        29320, 29333, 29333, 29364, 29357, 29370, 29343, 29374, 29357, 29362, 29368, 29374
    };

    /**
     * Returns a string with end minus start chars, each being a table entry XOR key cut to 16
     * bits.
     */
    private static String decode(int start, int end, int key) {
    char[] decoded = new char[end - start];
    for (int i = 0; i < end - start; i++) {
        decoded[i] = (char) (encodedChars[start + i] ^ key);
    }
    return new String(decoded);
}

    public EmptyMarkerE() {}

    public EmptyMarkerE(int unused) {}

    @Override
    public String toString() {
        return decode(0, 12, 29403);
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof EmptyMarkerE;
    }

    @Override
    public int hashCode() {
        return -846551356;
    }
}
