/*
 * Stateless DeviceKind marker whose instances are all equal to each other and return one constant
 * hash, so INSTANCE and new objects act as the same value. toString decodes the eight-entry table
 * with one key.
 */
package app.media;

public final class EmptyMarkerD extends DeviceKind {
    /**
     * The int argument is ignored, so this is the same as using the no-argument constructor.
     */
    public static final EmptyMarkerD INSTANCE = new EmptyMarkerD(0);
    private static short[] encodedChars = new short[] {
        29642, 29655, 29661, 29692, 29679, 29680, 29690, 29692
    };

    /**
     * XORs entries start to end with key and keeps the low 16 bits of each as a char.
     */
    private static String decode(int start, int end, int key) {
    char[] decoded = new char[end - start];
    for (int i = 0; i < end - start; i++) {
        decoded[i] = (char) (encodedChars[start + i] ^ key);
    }
    return new String(decoded);
}

    public EmptyMarkerD() {}

    public EmptyMarkerD(int unused) {}

    @Override
    public String toString() {
        return decode(0, 8, 29593);
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof EmptyMarkerD;
    }

    @Override
    public int hashCode() {
        return 1837350008;
    }
}
