/*
 * Pairs a token with an integer index, and toString formats only the index, through a fixed
 * pattern.
 */
package app.media;

import java.util.Arrays;

public final class ResourceHandle {
    public final int index;
    public final Token source;

    public ResourceHandle(Token token, int i) {
        this.index = i;
        this.source = token;
    }

    @Override
    public final String toString() {
        Object[] objArr = ObjectArrays.ofOne();
        StringBuilders.setFirstInt(objArr, this.index);
        // Copies the one-element argument array into a new array of length 1, which is passed on
        // as the format arguments.
        Object[] args = Arrays.copyOf(objArr, 1);
        // Passes null as the first argument to MediaStrings.format; the token never appears in the
        // output.
        return MediaStrings.format(null, ResourceHandle.decodeString(0, 10, 18414), args);
    }

    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ResourceHandle.encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

    private static short[] encodedStrings = {18365, 18330, 18319, 18330, 18331, 18333, 18388, 18382, 18379, 18314};
}
