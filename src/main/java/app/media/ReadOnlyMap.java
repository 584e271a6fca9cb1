package app.media;

import java.util.Map;

/**
 * A map that callers only read, built by MapFactory from an unmodifiable map.
 */
public final class ReadOnlyMap {
    public final Map map;

    public ReadOnlyMap(Map map) {
        this.map = map;
    }
}
