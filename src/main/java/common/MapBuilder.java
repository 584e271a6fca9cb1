package common;

import java.util.List;
import java.util.Map;

import app.media.MapBuilders;

/** Builds a map from a list of pairs, in their order. */
public final class MapBuilder {
    private MapBuilder() {
    }

    public static Map build(List pairs) {
        return MapBuilders.buildMap(pairs);
    }
}
