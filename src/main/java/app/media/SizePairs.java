package app.media;

import android.util.Pair;

/**
 * Width and height pairs.
 */
public final class SizePairs {
    private SizePairs() {
    }

    public static Pair<Integer, Integer> of(int width, int height) {
        return new Pair<>(width, height);
    }
}
