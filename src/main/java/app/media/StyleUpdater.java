/*
 * Pairs a path origin with a PathWrapperComponent, one decoded label and a one-bit flag set.
 * bindState copies the context's resolved value onto the component and sets bit 0.
 */
package app.media;

import java.util.BitSet;

public final class StyleUpdater extends PathSpecBase {
    public final String[] labels;
    public PathWrapperComponent styleSource;
    public final BitSet flags;
    public PathOrigin host;
    public StyleUpdater(PathOrigin pathOrigin,PathWrapperComponent styleSource){
        super(styleSource,pathOrigin);
        this.styleSource=styleSource;
        this.host=pathOrigin;
        this.labels = new String[]{decodeString(0, 12, 6371)};
        // Bit 0 starts clear and is set only by bindState.
        this.flags = new BitSet(1);
        flags.clear();
    };
    private static short[] encodedStrings={6272,6284,6285,6295,6278,6285,6295,6323,6289,6284,6291,6288};
    private static String decodeString(int start, int end, int xor) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char)(encodedStrings[start + i] ^ xor);
        }
        return new String(chars);
    }

    public void bindState(ComponentContext context){
        // Resolves the context on every call and overwrites any earlier value; repeated calls
        // leave bit 0 set.
        this.styleSource.resolvedValue=context.resolve();
        flags.set(0);
    }
}
