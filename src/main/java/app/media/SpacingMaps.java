package app.media;

import java.util.LinkedHashMap;

/** Builds SpacingMaps one entry at a time. */
public final class SpacingMaps {
    /** A map of the given one's entries (none when it is null) and the token's value bits, put last. */
    public static SpacingMap put(SpacingMap map, Integer token, long valueBits) {
        LinkedHashMap entries = map == null ? new LinkedHashMap() : new LinkedHashMap(map.entries);
        entries.put(token, valueBits);
        return new SpacingMap(entries);
    }
}
