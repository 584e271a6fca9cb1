package app.media;

import android.content.Context;

/**
 * Gives the frame interval, in nanoseconds, of the display the context shows on.
 */
public interface RefreshRateProvider {
    double refreshRate(Context context);
}
