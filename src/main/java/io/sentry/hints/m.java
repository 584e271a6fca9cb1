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

    // A width and a height packed into one long, as PackedSize reads them.
    public static long b(float width, float height) {
        return garteto.geometry.PackedSize.pack(width, height);
    }
}
