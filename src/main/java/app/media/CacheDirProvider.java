/*
 * Returns a location under the Context's cache directory by joining getCacheDir() with a fixed
 * 14-character name through CollectionUtils.resolve. The second constructor wraps a bare Context
 * in a new DebugState, so both constructors end up holding the same kind of field.
 */
package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CacheDirProvider extends Lambda implements Function0 {
    private static short[] encodedChars = {16521, 16527, 16540, 16531, 16526, 16542, 16530, 16537, 16536, 16574, 16540, 16542,
            16533, 16536};
    /**
     * Only its context is read, to reach the cache directory.
     */
    public final DebugState debugState;

    // Decodes the characters [start, end) of encodedChars with the given XOR key.
    private static String decode(int start, int end, int xorKey) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ xorKey);
        }
        return new String(chars);
    }

    public CacheDirProvider(DebugState debugState) {
        super(0);
        this.debugState = debugState;
    }

    /** Resolves under the cache directory of that context. */
    public CacheDirProvider(android.content.Context context) {
        this(new DebugState(context));
    }

    @Override
    public final Object invoke() {
        // The child name is decoded again on each call from all 14 codes with key 16637, and the
        // resolved value is returned as it is.
        return CollectionUtils.resolve(this.debugState.context.getCacheDir(), decode(0, 14, 16637));
    }
}
