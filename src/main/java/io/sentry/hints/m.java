package io.sentry.hints;

/**
 * Packing helpers that the shrinker merged into this class.
 */
public final class m {
    private m() {
    }

    // Packs high into the upper and low into the lower 32 bits of one long.
    public static long b(int high, int low) {
        return app.media.ArrayBuilder.generateId(high, low);
    }

    // A width and a height packed into one long, as PackedSize reads them.
    public static long b(float width, float height) {
        return app.media.PairPacking.packPair(width, height);
    }
}
