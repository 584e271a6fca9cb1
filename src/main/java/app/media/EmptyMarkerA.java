/*
 * Stateless DeviceKind marker: every instance equals every other instance and returns the same
 * fixed hash, so INSTANCE and any newly built object behave as one value. toString decodes the
 * full eight-entry table with one key.
 */
package app.media;

public final class EmptyMarkerA extends DeviceKind {
    /**
     * Built through the int constructor, whose argument is ignored.
     */
    public static final EmptyMarkerA INSTANCE = new EmptyMarkerA(0);
    private static short[] encodedChars = new short[] {
        24305, 24311, 24317, 24284, 24271, 24272, 24282, 24284
    };

    /**
     * XORs table entries start to end with key and keeps 16 bits of each as a char.
     */
    private static String decode(int start, int end, int key) {
    char[] decoded = new char[end - start];
    for (int i = 0; i < end - start; i++) {
        decoded[i] = (char) (encodedChars[start + i] ^ key);
    }
    return new String(decoded);
}

    public EmptyMarkerA() {}

    public EmptyMarkerA(int unused) {}

    @Override
    public String toString() {
        return decode(0, 8, 24249);
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof EmptyMarkerA;
    }

    @Override
    public int hashCode() {
        return -153694493;
    }
}
