package app.media;

import android.util.Pair;

/**
 * Width and height pairs.
 */
public final class SizePairs {
    private SizePairs() {
    }

    /** Hands on to ArrayFactory2.of. */
    public static Pair<Integer, Integer> of(int width, int height) {
        return ArrayFactory2.of(width, height);
    }
}
