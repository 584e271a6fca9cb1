package app.media;

import android.app.PendingIntent;

/**
 * The flags of the pending intents that service clients hand out: immutable.
 */
public final class PendingIntentFlags {
    public static final int DEFAULT_FLAGS = PendingIntent.FLAG_IMMUTABLE;

    private PendingIntentFlags() {
    }
}
