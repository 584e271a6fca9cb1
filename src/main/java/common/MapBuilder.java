package common;

import java.util.List;
import java.util.Map;

import app.media.MapBuilder3;

/** Builds a map from a list of pairs, in their order. */
public final class MapBuilder {
    private MapBuilder() {
    }

    public static Map build(List pairs) {
        return MapBuilder3.buildMap(pairs);
    }
}
