/*
 * Pairs a path origin with a StyleSource, passing both to PathSpecBase and also keeping them in
 * fields, along with one decoded name and a one-bit flag set that starts clear.
 */
package app.media;

import java.util.BitSet;

public final class TextStyleHolder extends PathSpecBase {
    public final String[] names;
    public StyleSource styleSource;
    public final BitSet flags;
    public PathOrigin host;
    public TextStyleHolder(PathOrigin pathOrigin,StyleSource styleSource){
        super(styleSource,pathOrigin);
        this.styleSource=styleSource;
        this.host=pathOrigin;
        // The names array has one entry, the same count as the bits given to flags.
        this.names = new String[]{decodeString(0, 7, 7447)};
        this.flags = new BitSet(1);
        flags.clear();
    }
    private static short[] encodedStrings={7524,7538,7540,7523,7550,7544,7545};
    private static String decodeString(int start, int end, int xor) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char)(encodedStrings[start + i] ^ xor);
        }
        return new String(chars);
    }
}
