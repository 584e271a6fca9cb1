package app.media;

import java.util.Collections;
import java.util.Map;

/**
 * Makes maps of entries.
 */
public final class EntryFactory {
    private EntryFactory() {
    }

    public static Map emptyMap() {
        return Collections.emptyMap();
    }

    /** The map that options hold when none is given: an empty one. */
    public static Map defaultMap() {
        return emptyMap();
    }
}
