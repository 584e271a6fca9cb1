/*
 * Holds two fixed string-valued constants, FIRST and SECOND, each built once in the static block
 * from its own slice of encodedChars with its own XOR key. toString returns the stored string.
 * equals is not overridden, so instances compare by identity only.
 */
package app.media;

public final class Flavor {
    private static short[] encodedChars = {11118, 11108, 11113, 11132, 2183, 2190, 2179, 2185, 2192, 2176, 2207, 2186, 2177, 2186, 2187};

    public final String value;

    public static final Flavor FIRST;
    public static final Flavor SECOND;

    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    static {
        String sb = decodeString(0, 4, 11048);
        Flavor flavor = new Flavor(sb);
        FIRST = flavor;
        String sb2 = decodeString(4, 15, 2255);
        Flavor flavor2 = new Flavor(sb2);
        SECOND = flavor2;
    }

    public Flavor(String str) {
        this.value = str;
    }

    @Override
    public String toString() {
        return this.value;
    }
}
