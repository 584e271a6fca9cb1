package common;

import java.util.AbstractMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** Copies a map, keeping its order. */
public final class MapCopier {
    private MapCopier() {
    }

    public static AbstractMap copy(Map map) {
        return new LinkedHashMap(map);
    }
}
