package io.sentry.hints;

import android.content.Context;
import android.widget.Toast;

/**
 * Message helpers that the shrinker merged into this class.
 */
public final class m {
    private m() {
    }

    // A toast of text on context, shown for duration (0 short, 1 long) once shown.
    public static Toast g(Context context, int duration, CharSequence text) {
        return Toast.makeText(context, text, duration);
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
