package app.media;

import app.common.LazyValue;

/** Holds the preferences that the old call statistics are stored in, opened when they are first read. */
public final class StatsPrefsHolder {
    // Gives the SharedPreferences.
    public final LazyValue preferences;

    public StatsPrefsHolder(LazyValue preferences) {
        this.preferences = preferences;
    }
}
